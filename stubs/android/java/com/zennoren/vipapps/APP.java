// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import android.app.Application;
import android.content.pm.PackageManager;

public class APP extends Application {
    public static APP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static String getVersion() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

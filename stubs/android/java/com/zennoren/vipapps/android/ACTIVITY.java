// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ACTIVITY extends AppCompatActivity {
    // 前台的 Activity
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }
}

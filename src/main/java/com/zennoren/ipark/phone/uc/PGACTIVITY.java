/*
 * Base screen that finds its navigation bar by id and routes permission answers to CallPermission.
 */
package com.zennoren.ipark.phone.uc;

import com.zennoren.ipark.R;
import com.zennoren.vipapps.android.ACTIVITY;

import ios.ui.UINavigationBar;

/**
 * 项目页面的基类：布局里都有 id 为 navigationBar 的导航栏。
 */
public class PGACTIVITY extends ACTIVITY {

    public UINavigationBar navigationBar() {
        // Looks the bar up on every call, and returns null when the current layout has no such id.
        return findViewById(R.id.navigationBar);
    }

    // 拨打电话所需的 CALL_PHONE 授权结果交给 CallPermission，授权后拨出
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPermission.onResult(this, requestCode, grantResults);
    }
}

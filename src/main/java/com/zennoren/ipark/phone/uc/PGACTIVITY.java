package com.zennoren.ipark.phone.uc;

import com.zennoren.ipark.R;
import com.zennoren.vipapps.android.ACTIVITY;

import ios.ui.UINavigationBar;

/**
 * 项目页面的基类：布局里都有 id 为 navigationBar 的导航栏。
 */
public class PGACTIVITY extends ACTIVITY {

    public UINavigationBar navigationBar() {
        return (UINavigationBar) findViewById(R.id.navigationBar);
    }
}

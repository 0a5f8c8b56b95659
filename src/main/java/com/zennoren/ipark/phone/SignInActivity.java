/*
 * Reuses the sign-out screen and flow under the 上岗 title, and after a successful record it stores
 * the displayed equipment name in config.
 */
package com.zennoren.ipark.phone;

import com.zennoren.ipark.Common;
import com.zennoren.vipapps.CONFIG;

/**
 * 上岗：与离岗同一界面（扫码或输入设备ID），打卡后记下当前岗位。
 */
public class SignInActivity extends SignOutActivity {

    @Override
    String title() {
        return "上岗";
    }

    // 记下当前岗位，数据上报时显示
    @Override
    void recorded() {
        CONFIG.set(Common.CONFIG_EQUIPMENT, equipment.getText().toString());
    }
}

// Stand-in for the Tencent Bugly crash reporting SDK (com.tencent.bugly), written from the project's callers.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    // 不记录任何东西
    public static void init(Context context, String appId, boolean isDebug) {
    }
}

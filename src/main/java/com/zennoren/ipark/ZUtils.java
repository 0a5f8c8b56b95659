/*
 * Debounces taps with one static timestamp shared by every caller. Each call records its own time,
 * so the first call returns false, and a run of taps each less than a second apart keeps returning
 * true.
 */
package com.zennoren.ipark;

public class ZUtils {

    private static long lastClickTime;

    /**
     * 防止连续点击：距上次调用不到 1000 毫秒时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}

/*
 * Reports whether the current tap came within one second of the previous call, using a single
 * static timestamp shared by all callers.
 */
package com.valvozo.gamesdk.tools;

public class ClickGuard {
    private static long lastClickTime = 0;

    /**
     * 判断是否双击
     *
     * @return true：双击 false：没有双击
     */
    public static boolean isFastDoubleClick() {
        // Example: calls at 5000 ms and 5800 ms give a gap of 800 < 1000, so the second call
        // returns true. The first call ever compares against 0, so it returns false. The timestamp
        // is updated even when the result is true.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isFast = timeD < 1000;
        lastClickTime = time;
        return isFast;
    }
}

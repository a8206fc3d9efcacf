package org.bradalix.lib;

import android.app.Activity;

/**
 * The activity's window as it was at creation (EvtHelper.windowState); nothing reads it back, so
 * the display mode asked for (-1: none) is not kept.
 */
public class WindowHelper {

    public static Object obtain(Activity activity, int modeId) {
        return activity.getWindow();
    }
}

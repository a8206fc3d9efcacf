package org.bradalix.lib;

import android.app.Activity;
import android.view.Window;

/**
 * The activity's window as it was at creation, with the display mode asked for (-1: none).
 */
public class WindowHelper {
    public final Window window;
    public final int modeId;

    private WindowHelper(Window window, int modeId) {
        this.window = window;
        this.modeId = modeId;
    }

    public static Object obtain(Activity activity, int modeId) {
        return new WindowHelper(activity.getWindow(), modeId);
    }
}

package app.platform;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What kind of device this is, from the features its package manager reports.
 */
public final class DeviceTypeChecker {
    private DeviceTypeChecker() {
    }

    public static boolean isWearable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    /**
     * A watch without its own Play Store: every watch before Android 7.0, and the editions that
     * report the "cn.google" feature.
     */
    public static boolean isWearableWithoutStore(Context context) {
        return isWearable(context) && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N
                || context.getPackageManager().hasSystemFeature("cn.google"));
    }
}

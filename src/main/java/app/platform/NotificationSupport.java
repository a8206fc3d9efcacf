package app.platform;

import android.os.Build;

/**
 * What the running platform version offers for notifications and process state.
 */
public final class NotificationSupport {
    private NotificationSupport() {
    }

    /** Process importance and big-style notifications (Jelly Bean, API 16, and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** Notifications that extend to wearables (Kitkat Watch, API 20, and later). */
    public static boolean supportsWearableNotifications() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /** Notification channels (Oreo, API 26, and later). */
    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

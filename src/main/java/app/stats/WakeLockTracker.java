/*
 * Reports wake-lock events by starting the stats service with an Intent that carries a
 * WakeLockEvent. reportEvent delegates to reportEventWithTimeout with 0 for the last argument.
 * That method returns early unless isEnabled is true, the key is non-empty and the type is one of
 * four accepted codes; only then does it build the event and start the service.
 */
package app.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.List;

import app.device.DeviceStatus;

public class WakeLockTracker {
    private static WakeLockTracker instance = new WakeLockTracker();
    private static boolean initialized = false;
    private static Boolean enabled;

    private static void startStatsService(Context context, WakeLockEvent event) {
        try {
            Intent intent = (new Intent()).setComponent(StatsConstants.statsServiceName).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", event);
            context.startService(intent);
        } catch (Exception e) {
            Log.wtf("WakeLockTracker", e);
        }

    }

    /**
     * Fills the enabled flag with FALSE the first time it is read while unset, then returns the
     * cached value.
     */
    private static boolean isEnabled() {
        if (enabled == null) {
            enabled = Boolean.FALSE;
        }
        return enabled.booleanValue();
    }

    public void reportEventWithTimeout(Context context, String wakeLockKey, int type, String packageName, String secName, String tag, int WAKE_LOCK, List<String> attrNames, long elapsedRealtime) {
        if (!isEnabled()) {
            return;
        }
        // Null and empty keys are logged and dropped; String.valueOf turns null into "null", so
        // the message ends in "null" for a null key and in the bare prefix for an empty one.
        if (TextUtils.isEmpty(wakeLockKey)) {
            String keyText = String.valueOf(wakeLockKey);
            Log.e("WakeLockTracker", keyText.length() != 0 ? "missing wakeLock key. ".concat(keyText) : new String("missing wakeLock key. "));
            return;
        }
        // Only types 7, 8, 10 and 11 produce an event; any other type returns silently.
        if (7 == type || 8 == type || 10 == type || 11 == type) {
            long timestamp = System.currentTimeMillis();
            // The event takes wall-clock time and the current elapsedRealtime, while the caller's
            // elapsedRealtime argument goes in a separate slot; work source and package name pass
            // through WakeLockUtils filters.
            WakeLockEvent event = new WakeLockEvent(
                    timestamp,
                    type,
                    packageName,
                    WAKE_LOCK,
                    WakeLockUtils.filterGmsWorkSource(attrNames),
                    wakeLockKey,
                    SystemClock.elapsedRealtime(),
                    DeviceStatus.getDeviceState(context),
                    secName,
                    WakeLockUtils.filterGmsPackage(context.getPackageName()),
                    DeviceStatus.getPowerLevel(context),
                    elapsedRealtime,
                    tag,
                    false);
            startStatsService(context, event);
        }
    }

    public static WakeLockTracker getInstance() {
        return instance;
    }

    public void reportEvent(Context context, String wakeLockKey, int type, String packageName, String secName, String tag, int WAKE_LOCK, List<String> attrNames) {
        this.reportEventWithTimeout(context, wakeLockKey, type, packageName, secName, tag, WAKE_LOCK, attrNames, 0L);
    }
}

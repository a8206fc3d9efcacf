package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * The device state that goes with a wake-lock event: whether the screen is on and the battery
 * is charging, and the battery level.
 */
public final class DeviceStatus {
    private DeviceStatus() {
    }

    private static Intent batteryStatus(Context context) {
        return context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Bit 0: the screen is on; bit 1: the battery is charging. */
    public static int getDeviceState(Context context) {
        Intent battery = batteryStatus(context);
        boolean charging = battery != null
                && (battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) & 7) != 0;
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = power != null && power.isInteractive();
        return (screenOn ? 1 : 0) | (charging ? 2 : 0);
    }

    /** The battery level from 0 to 1, or NaN when the device does not say. */
    public static float getPowerLevel(Context context) {
        Intent battery = batteryStatus(context);
        if (battery == null) {
            return Float.NaN;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? Float.NaN : level / (float) scale;
    }
}

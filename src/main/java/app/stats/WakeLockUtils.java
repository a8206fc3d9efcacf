/*
 * Builds per-lock keys and blanks out the Google Play services package in event fields.
 */
package app.stats;

import android.os.PowerManager;
import android.text.TextUtils;

import java.util.List;

public class WakeLockUtils {
    public static String getWakeLockKey(PowerManager.WakeLock wakeLock, String tag) {
        // The pid fills the high 32 bits and the lock's identity hash the low bits, then the tag
        // is appended: pid 5, hash 7, tag "x" gives "21474836487x".
        long pid = (long) android.os.Process.myPid() << 32;
        String key = String.valueOf(String.valueOf(pid | (long) System.identityHashCode(wakeLock)));
        String suffix = String.valueOf(TextUtils.isEmpty(tag) ? "" : tag);
        return suffix.length() != 0 ? key.concat(suffix) : new String(key);
    }

    static List<String> filterGmsWorkSource(List<String> secNames) {
        // Returns null only when the list is exactly the gms package.
        return secNames != null && secNames.size() == 1 && "com.google.android.gms".equals(secNames.get(0)) ? null : secNames;
    }

    static String filterGmsPackage(String packageName) {
        return "com.google.android.gms".equals(packageName) ? null : packageName;
    }
}

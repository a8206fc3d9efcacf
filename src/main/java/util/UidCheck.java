package util;

import android.content.Context;

/**
 * Tells whether a binder caller is Google Play services, by the packages of its UID.
 */
public final class UidCheck {

    private UidCheck() {
    }

    public static boolean isPlayServicesUid(Context context, int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if ("com.google.android.gms".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}

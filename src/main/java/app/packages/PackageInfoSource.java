/*
 * Looks up a package's PackageInfo, by name and flags, through a context's package manager.
 */
package app.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package information from the context's package manager.
 */
public final class PackageInfoSource {
    private final Context context;

    private PackageInfoSource(Context context) {
        this.context = context;
    }

    public static PackageInfoSource from(Context context) {
        // Prefers the application context so an activity is not held, and falls back to the given
        // context when there is none.
        return new PackageInfoSource(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}

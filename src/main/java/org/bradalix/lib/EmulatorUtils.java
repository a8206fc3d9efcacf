/*
 * Checks marker files first, then installed packages, then Build fields, and returns the label of
 * the first match. The fixed order therefore decides which name wins when several signs are
 * present.
 */
package org.bradalix.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Names the PC emulator the game runs in, from the files, packages and build values each one
 * leaves; "" on a device.
 */
public class EmulatorUtils {
    /**
     * Each row holds a label at index 0, which is returned, and an absolute path at index 1, which
     * is tested for existence.
     */
    private static final String[][] FILES = {
            {"Nox", "/system/bin/nox-prop"},
            {"LDPlayer", "/system/bin/ldinit"},
            {"MuMu", "/system/bin/nemuVM-prop"},
            {"BlueStacks", "/system/bin/bstfolderd"},
            {"Memu", "/system/bin/microvirt-prop"},
            {"Droid4X", "/system/lib/libdroid4x.so"},
    };
    private static final String[][] PACKAGES = {
            {"Nox", "com.bignox.app"},
            {"BlueStacks", "com.bluestacks.home"},
            {"MuMu", "com.mumu.launcher"},
    };

    public static String getEmulatorName(Context context) {
        for (String[] f : FILES) {
            if (new File(f[1]).exists())
                return f[0];
        }
        PackageManager pm = context.getPackageManager();
        for (String[] p : PACKAGES) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the return means it is present.
                pm.getPackageInfo(p[1], 0);
                return p[0];
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        if ("MuMu".equals(Build.MODEL))
            return "MuMu";
        // Build fields can be null, so each one is checked before contains or startsWith is
        // called.
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.contains("Genymotion"))
            return "Genymotion";
        if (Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic"))
            return "Android Emulator";
        return "";
    }
}

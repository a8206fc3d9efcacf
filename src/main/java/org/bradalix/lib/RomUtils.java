package org.bradalix.lib;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Which vendor ROM the device runs, from Build.MANUFACTURER, and that ROM's version from its
 * system property. The type codes pick the vendor notch APIs in NotchUtils (0: other).
 */
public class RomUtils {
    public static final int ROM_HUAWEI = 1;
    public static final int ROM_OPPO = 2;
    public static final int ROM_VIVO = 3;
    public static final int ROM_XIAOMI = 5;
    public static final int ROM_MEIZU = 8;
    public static final int ROM_LENOVO = 9;

    private static final String[] MAKERS = {"huawei", "oppo", "vivo", "xiaomi", "meizu", "lenovo"};
    private static final int[] TYPES = {ROM_HUAWEI, ROM_OPPO, ROM_VIVO, ROM_XIAOMI, ROM_MEIZU, ROM_LENOVO};
    private static final String[] VERSION_PROPS = {"ro.build.version.emui", "ro.build.version.opporom",
            "ro.vivo.os.version", "ro.miui.ui.version.name", "ro.build.display.id", "ro.build.version.incremental"};

    public static int getRomType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.equals("honor"))
            return ROM_HUAWEI;
        for (int i = 0; i < MAKERS.length; ++i) {
            if (maker.equals(MAKERS[i]))
                return TYPES[i];
        }
        return 0;
    }

    /**
     * The vendor ROM's version, or null on other ROMs or when the property is not set.
     */
    public static String getRomVersion() {
        int type = getRomType();
        for (int i = 0; i < TYPES.length; ++i) {
            if (TYPES[i] == type) {
                String value = getSystemProperty(VERSION_PROPS[i]);
                return value == null || value.length() == 0 ? null : value;
            }
        }
        return null;
    }

    static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception | Error e) {
            return null;
        }
    }
}

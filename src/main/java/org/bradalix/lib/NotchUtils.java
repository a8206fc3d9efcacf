package org.bradalix.lib;

import android.content.Context;
import android.content.res.Resources;

/**
 * Notch checks and sizes through each vendor's own API, for devices before Android 9 (which has
 * DisplayCutout). Sizes are {width along the edge, depth} in pixels, or null when unknown.
 */
public class NotchUtils {

    public static boolean hasNotchHuawei(Context context) {
        Object has = callStatic("com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        return Boolean.TRUE.equals(has);
    }

    public static boolean hasNotchOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchVivo(Context context) {
        try {
            Object has = Class.forName("android.util.FtFeature").getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
            return Boolean.TRUE.equals(has);
        } catch (Exception | Error e) {
            return false;
        }
    }

    public static boolean hasNotchXiaomi(Context context) {
        return "1".equals(RomUtils.getSystemProperty("ro.miui.notch"));
    }

    public static boolean hasNotchMeizu(Context context, int renderWidth) {
        return "true".equals(RomUtils.getSystemProperty("ro.meizu.has_fringe")) && rendersFullWidth(context, renderWidth);
    }

    public static boolean hasNotchLenovo(Context context, int renderWidth) {
        return systemDimen(context, "notch_h") > 0 && rendersFullWidth(context, renderWidth);
    }

    /**
     * A notch matters only when the game draws across the whole long side of the screen; a render
     * width the engine has not reported yet (0) counts as full.
     */
    private static boolean rendersFullWidth(Context context, int renderWidth) {
        android.util.DisplayMetrics m = context.getResources().getDisplayMetrics();
        return renderWidth == 0 || renderWidth >= Math.max(m.widthPixels, m.heightPixels);
    }

    public static int[] getNotchSizeHuawei(Context context) {
        Object size = callStatic("com.huawei.android.util.HwNotchSizeUtil", "getNotchSize");
        return size instanceof int[] ? (int[]) size : null;
    }

    public static int[] getNotchSizeOppo(Context context) {
        // OPPO publishes one notch size for all its devices: 324 x 80 px.
        return new int[]{324, 80};
    }

    public static int[] getNotchSizeVivo(Context context) {
        // vivo publishes its notch as 100 x 27 dp.
        float density = context.getResources().getDisplayMetrics().density;
        return new int[]{Math.round(100 * density), Math.round(27 * density)};
    }

    public static int[] getNotchSizeXiaomi(Context context) {
        return sizeOf(systemDimen(context, "notch_width"), systemDimen(context, "notch_height"));
    }

    public static int[] getNotchSizeMeizu(Context context) {
        return sizeOf(systemDimen(context, "fringe_width"), systemDimen(context, "fringe_height"));
    }

    public static int[] getNotchSizeLenovo(Context context) {
        return sizeOf(systemDimen(context, "notch_w"), systemDimen(context, "notch_h"));
    }

    private static int[] sizeOf(int width, int depth) {
        return width > 0 && depth > 0 ? new int[]{width, depth} : null;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static Object callStatic(String className, String method) {
        try {
            return Class.forName(className).getMethod(method).invoke(null);
        } catch (Exception | Error e) {
            return null;
        }
    }
}

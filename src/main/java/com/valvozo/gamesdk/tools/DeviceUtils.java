/*
 * Static device and app helpers. initScreenSize records the screen's long and short sides from the
 * display metrics and then derives dialog dimensions from them. getDeviceId keeps a generated ID
 * in a file under PathConfig.baseDir so it survives across calls. The other methods read the
 * version name, package name, Android ID or manifest meta-data through the platform, or open a URL
 * with an ACTION_VIEW intent; they catch their exceptions and return "" in place of an error.
 */
package com.valvozo.gamesdk.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.text.PathConfig;

import java.util.UUID;

public class DeviceUtils {
    private static class ScreenSize {
        public int width;
        public int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Stay -1 until initScreenSize runs.
     */
    public static int screenLongSide = -1;
    public static int screenShortSide = -1;

    /**
     * Dialog sizing follows two rules. When portrait is allowed, width is the short side and
     * height 0.8 of it, e.g. 1080 gives 1080x864. Otherwise width is 0.58 of the long side and
     * height 0.78 of the short side, e.g. 2340x1080 gives 1357x842. The int casts round these
     * down.
     */
    public static void applyDialogSize() {
        if (PathConfig.portraitAllowed) {
            new ScreenSize(screenShortSide, (int) (screenShortSide * 0.8));
        } else {
            new ScreenSize((int) (screenLongSide * 0.58), (int) (screenShortSide * 0.78));
        }
    }

    /**
     * Returns the ID stored in DeviceId.txt when one exists. Otherwise it generates a random UUID,
     * or a hash of the current time if that comes back empty, and writes the result to the file so
     * later calls read back the same value.
     */
    public static String getDeviceId(Context context) {
        String baseDir = PathConfig.baseDir;
        String deviceId = StringUtils.readFile(baseDir, "DeviceId.txt");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateUuid();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HashUtils.hash(System.currentTimeMillis() + "");
            }
            StringUtils.saveFile(baseDir, "DeviceId.txt", deviceId);
        }
        return deviceId;
    }

    /**
     * Assigns long and short sides by comparing the two dimensions, so the result does not depend
     * on rotation: 1080x2340 and 2340x1080 both give long 2340 and short 1080. It must run before
     * applyDialogSize, which reads these fields.
     */
    public static void initScreenSize() {
        DisplayMetrics dm = GameSdkApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        int density = dm.densityDpi;
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        if (screenHeight > screenWidth) {
            screenLongSide = screenHeight;
            screenShortSide = screenWidth;
        } else {
            screenLongSide = screenWidth;
            screenShortSide = screenHeight;
        }
        applyDialogSize();
    }

    /**
     * Returns "" if the package cannot be found.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Null, empty or failing lookups all come out as "".
     */
    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                return "";
            }
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any failure, including an app with no meta-data bundle, returns "". The + "" turns
     * non-string values such as integers into text, and a key that is absent becomes the text
     * "null".
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.get(key) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //生产UUID
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * An empty url only logs a warning; the launch is still attempted, and exceptions such as no
     * app able to handle the intent are printed and swallowed.
     */
    public static void openSystemWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.logWarn("openSystemWeb===>url 为空");
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPackageName(Context context) {
        String packagename = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packagename = packInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packagename;
    }
}

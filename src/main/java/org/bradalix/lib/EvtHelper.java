/*
 * Static bridge between the native game engine and Android. The engine calls these static methods
 * to read resource flags, package metadata and device or display facts, and to request UI work;
 * results come back through the native methods declared at the top. Nearly every method goes
 * through the static activity set by initActivity, and most UI requests only post a numbered
 * message to that activity's uiHandler and return at once, while the dialog and toast helpers
 * build their views on the calling thread; getClipboardText alone waits for the handler's answer.
 * Startup has an order: initActivity first, checkSdCardWritable before initAndroidPaths (which
 * joins the app's paths into one newline-separated string for the engine), and for the platform
 * SDK earlyInitPlatformSDK, preInitPlatformSDK, then initPlatformSDKInner. Render size, notch
 * detection and orientation feed updateSafeAreaInsets, which scales screen-pixel insets to render
 * pixels and sends them to native code.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.xgame.bingfeng.hw.yyzg.R;

import dalvik.system.BaseDexClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import platform.sdk.adapter.SdkFactory;

public class EvtHelper {
    public static volatile int headsetDetectionSupport = 0;
    /**
     * The engine's activity. Almost every method here dereferences it, so it must be set by
     * initActivity first; exitApp, forceExitApp and releaseResources set it back to null.
     */
    private static EvtActivity activity = null;
    /**
     * Kept apart from activity; both exit paths finish this one too and clear it.
     */
    public static Activity currentActivity;
    /**
     * Created once by earlyInitPlatformSDK; null again after clearPlatformSDK.
     */
    private static PlatformSDKListener platformSDK = null;
    public static volatile boolean activated = true;
    public static volatile boolean gameStarted = false;
    /**
     * activityUiInited and uiThreadReady together gate nativeNotifyActivityUIInited, which is sent
     * by whichever of markActivityUiInited and markUiThreadReady runs second.
     */
    public static volatile boolean activityUiInited = false;
    public static volatile boolean uiThreadReady = false;
    /**
     * Set by checkSdCardWritable; initAndroidPaths allows the DocumentDir override only while it
     * is true.
     */
    public static volatile boolean sdCardWritable = false;
    /**
     * If notchDetectEnabled is false or notchCheckFailed is true, hasNotchInScreen returns false
     * before any lookup.
     */
    public static volatile boolean notchDetectEnabled = true;
    public static volatile boolean notchCheckFailed = false;
    public static volatile boolean ignoreBackPress = false;


    /**
     * Set by onInitPlatformSDKFinal whatever its result was, and read by capiIsInitPSDKFinal.
     */
    private static volatile boolean psdkInitFinal = false;
    /**
     * Makes initPlatformSDKInner attach the SDK only once, and makes getPlugin return it.
     */
    private static volatile boolean platformSDKInited = false;

    /**
     * Newline-separated list built by initAndroidPaths and read back through getAndroidPaths.
     */
    private static String androidPaths;
    /**
     * Three states cached by isGooglePlay: 2 means the meta-data has not been read yet, 1 yes, 0
     * no.
     */
    public static int googlePlayState = 2;
    /**
     * externalSdcardSearch and sdcardFallback are flipped by a failed write in
     * checkSdCardWritable, after which storage lookups resolve to "/sdcard".
     */
    public static boolean externalSdcardSearch = true;
    private static boolean sdcardFallback = false;
    public static Bundle launchBundle;
    /**
     * Filled by initActivity from the default display; getScreenRefreshRate returns it.
     */
    private static float screenRefreshRate = 0;
    public static Object windowState;
    /**
     * The only instance, handed out by getInstance for callers that need an object for the
     * instance methods below.
     */
    private static final EvtHelper instance = new EvtHelper();

    /**
     * Lower-case digits indexed by a 4-bit value from 0 to 15, used by appendHexByte.
     */
    protected static char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static int permissionMask = 0;
    private static int permissionRequestCode = 0; // 获取权限请求码

    /**
     * Both 0 until updateRenderWindowSize runs; checkNotchScreen seeds them from the content view
     * while either is still 0.
     */
    private static int renderWidth = 0;
    private static int renderHeight = 0;
    /**
     * Real screen size, read once by updateSafeAreaInsets and then reused.
     */
    private static Point screenRealSize = null;
    /**
     * Largest of the four DisplayCutout safe insets, in screen pixels, stored by hasNotchInScreen
     * on Android 9 and later.
     */
    private static int notchInset = 0;
    /**
     * Starts at -1 so the first updateSafeAreaInsets after the UI thread is ready always computes.
     */
    private static int lastOrientation = -1;
    /**
     * Per-ROM notch size used before Android 9, filled once by updateSafeAreaInsets; index 0 is
     * scaled against screen height and index 1 against width.
     */
    public static int[] screenInsets = null;
    /**
     * Side inset last sent to native code, in render pixels.
     */
    public static int safeAreaOffset = 0;

    // Display Mode
    private static int displayModeFlag = 0x02;
    /**
     * -1 until setPreferredDisplayMode records a display mode id.
     */
    private static int preferredModeId = -1;
    /**
     * Implemented in the engine's native library; calling any of these before that library is
     * loaded throws UnsatisfiedLinkError.
     */
    public static native void nativePostMsgString(String str);
    public static native void nativePostMsgShort(short value);
    public static native void nativePostMsgFloat(float value);
    public static native void nativePostMsgInt(int value);
    public static native void nativePostMsgInt64(long value);
    public static native void nativePostMsgData(byte[] dataBuffer);
    public static native void nativeSetUIThreadAffinityMask();

    private static native void nativeSetEditTextDialogResult(int requestCode, byte[] result, int state);
    public static native void nativeNotifyPermissionsResult(int requestCode, int reqMask, int grantedMask);
    public static native void nativeNotifyDebugConfirmResult();
    public static native void nativeNotifySafeAreaInsets(int left, int top, int right, int bottom, int renderTop, int renderBottom);
    public static native void nativeNotifyImeHeight(int height);
    public static native void nativeBatteryPowerChanged(float level);
    public static native void nativeBatteryPowerChanged2(float level, int status);
    public static native void nativeNetworkStateChanged(int networkType, int changed);
    public static native void nativeSetOrientationSensorValues(float x, float y, float z);
    public static native void nativeNotifyInitedAndroidPaths();
    public static native Bitmap nativePrintScreenToBitmap(int bitmap);
    public static native void nativeNotifyDeviceUUID(String uuid);
    public static native int nativeNotifyExitApp();
    public static native void nativeNotifyExitFinish();
    public static native void nativeBeginPostMsg();
    public static native void nativeEndPostMsg();

    @SuppressWarnings("unused")
    private static native void nativeNotifyActivityUIInited();
    private static native void nativeNotifyFmodState(int value);


    public static void setHeadsetDetectionSupport(int support) {
        headsetDetectionSupport = support;
    }

    public static void testCrash() {
        Message msg = activity.uiHandler.obtainMessage(41);
        activity.uiHandler.sendMessage(msg);
    }

    /**
     * A null title falls back to the TipsText string, and the OK button only dismisses. With
     * disableFontScale the buttons and title get size 16 and the message 14, in setTextSize's
     * default unit; the title and message views are reached by reflection through AlertDialog's
     * private mAlert, mTitleView and mMessageView fields, and a missing field is only printed,
     * leaving the sizes after it unchanged.
     */
    public static void showAlertDialog(String text, String title, boolean disableFontScale) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                    .setTitle((title == null) ? activity.getApplicationContext().getResources().getString(R.string.TipsText) : title)
                                    .setMessage(text).setCancelable(false)
                                    .setPositiveButton(R.string.OkText, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
        alertDialog.show();

        if (disableFontScale) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);

            try {
                Field mAlertField = AlertDialog.class.getDeclaredField("mAlert");
                mAlertField.setAccessible(true);
                Object mAlert = mAlertField.get(alertDialog);

                Field mTitleViewField = mAlert.getClass().getDeclaredField("mTitleView");
                mTitleViewField.setAccessible(true);
                TextView mTitleView = (TextView) mTitleViewField.get(mAlert);
                mTitleView.setTextSize(16);

                Field mMessageViewField = mAlert.getClass().getDeclaredField("mMessageView");
                mMessageViewField.setAccessible(true);
                TextView mMessageView = (TextView) mMessageViewField.get(mAlert);
                mMessageView.setTextSize(14);
            }
            catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
            catch (NoSuchFieldException ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Creates the directory with any missing parents. Returns true whenever no exception is
     * thrown, including when the directory already existed or mkdirs reported false; false only
     * when an exception was caught and logged.
     */
    public static boolean createDirectory(String path) {
        try {
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return true;
        } catch (Exception ex) {
            Log.i("xgame-log", "EvtHelper.createDirectory Exception : " + ex.toString());
            return false;
        }

    }
    public static boolean gotoAndroidMarket(String googleplay, boolean haveSecond) {
        try {
            Uri uri = Uri.parse("market://details?id=" + EvtHelper.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage(googleplay);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
                return true;
            }
            if(haveSecond){
                // 谷歌市场应用不存在，使用谷歌的网页版
                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + EvtHelper.getPackageName());
                intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return true;
                }
            }

        } catch (Exception ex) {
            Log.e("xgame-log", "gotoGooglePlay Exctption:" + ex.toString());
        }
        return false;
    } // gotoAndroidMarket()

    /**
     * Shows a full-screen web dialog for url after dismissing and forgetting any dialog still
     * recorded in FullscreenWebDialog.currentInstance. If construction or show fails, or the
     * dialog is not ready right after closeHook, a false dialog state is posted instead.
     */
    public static void showTipDialog(String url, int flags)
    {
        // 关闭当前已存在的对话框
        if (null != FullscreenWebDialog.currentInstance) {
            FullscreenWebDialog.currentInstance.dismiss();
            FullscreenWebDialog.currentInstance = null;
        }

        FullscreenWebDialog newDialog = null;
        try {
            newDialog = new FullscreenWebDialog(activity, url, flags);
            newDialog.show();
            newDialog.closeHook();
            final FullscreenWebDialog dialogRef = newDialog;
            // The web view is created 30 ms after show on a Handler bound to the calling thread's
            // Looper; on a thread without one the Handler constructor throws, which the catch
            // below logs. The ready check below does not wait for this delayed step.
            new android.os.Handler().postDelayed(new Runnable(){@Override public void run(){
                dialogRef.createWebView();
            }}, 30L);

        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }

        if (newDialog == null || !newDialog.ready)
            FullscreenWebDialog.postDialogState(false);
    }

    /**
     * Registers the activity's battery receiver and creates the NetworkStateMonitor kept in
     * networkStateMonitor, which releaseResources later unregisters.
     */
    public static void initInputDialog() {
        activity.registerBatteryReceiver();
        networkStateMonitor = new NetworkStateMonitor(activity);
    }

    /**
     * Encodes result as UTF-8 for native code; a null result throws. If the encoding were
     * unavailable nothing would be sent, so the native side would get no answer for requestCode.
     */
    public static void setEditTextResult(int requestCode, String result, int state) {
        byte[] strUTF8;
        try {
            strUTF8 = result.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException ex) {
            return;
        }

        nativeSetEditTextDialogResult(requestCode, strUTF8, state);
    }

    /**
     * Downloads url with a GET and returns the whole body, or null on a non-200 status or any
     * caught failure. Only HTTPS connections are read: for an http URL the connection is not an
     * HttpsURLConnection and null is returned. Connect and read each time out after 10 seconds.
     * With usePinnedCert, SslUtils supplies the SSL context and hostname verifier; if it returns
     * null, the platform defaults stay in place.
     */
    public static byte[] httpsRequest(String url, boolean usePinnedCert) {
        URL httpUrl = null;
        HttpURLConnection conn = null;
        SSLContext sslContext = null;
        try {
            httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");

            if (conn instanceof HttpsURLConnection) {
                if (usePinnedCert) {
                    sslContext = SslUtils.createSslContext(activity.getApplication());
                    if (null != sslContext) {
                        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                        HttpsURLConnection https = (HttpsURLConnection) conn;
                        https.setSSLSocketFactory(sslSocketFactory);
                        ((HttpsURLConnection) conn).setHostnameVerifier(SslUtils.defaultHostnameVerifier);
                    }
                }
                // getResponseCode is what actually sends the request and waits for the status
                // line.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len = -1;
                    // The body is copied in 4096-byte chunks until read returns -1, so its size is
                    // bounded only by memory.
                    while (-1 != (len = is.read(buffer))) {
                        outstr.write(buffer, 0, len);
                    }
                    is.close();
                    return outstr.toByteArray();
                } else {
                    conn.disconnect();
                }
            }
        } catch (KeyStoreException ex1) {
            Log.e("xgame-log", ex1.toString());
        } catch (ProtocolException ex2) {
            Log.e("xgame-log", ex2.toString());
        } catch (NoSuchAlgorithmException ex3) {
            Log.e("xgame-log", ex3.toString());
        } catch (KeyManagementException ex4) {
            Log.e("xgame-log", ex4.toString());
        } catch (CertificateException ex5) {
            Log.e("xgame-log", ex5.toString());
        } catch (MalformedURLException ex6) {
            Log.e("xgame-log", ex6.toString());
        } catch (UnrecoverableKeyException ex7) {
            Log.e("xgame-log", ex7.toString());
        } catch (IOException ex8) {
            Log.e("xgame-log", ex8.toString());
            if (conn != null) conn.disconnect();
        }
        return null;
    }
    /**
     * Reads the package name back through PackageManager for the application context's own
     * package; returns null and logs if activity is unset or the lookup fails.
     */
    public static String getPackageName() {
        try {
            Context appContext = activity.getApplicationContext();
            PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pinfo.packageName;
        } catch (Exception e) {
            Log.i("xgame-log", "EvtHelper.getPackageName Exception : " + e.toString());
        }
        return null;
    }

    /**
     * Writes one byte as two lower-case hex digits, high nibble first. Masking before the shift
     * handles negative bytes: 0xA5 (-91) gives (b & 0xf0) >>> 4 = 10 and b & 0xf = 5, so "a5".
     */
    private static void appendHexByte(byte b, StringBuffer buf) {
        buf.append(hexDigits[(b & 0xf0) >>> 4]).append(hexDigits[b & 0xf]);
    }

    /**
     * Hex-encodes len bytes starting at offset; the buffer is sized to exactly two characters per
     * byte, so 16 bytes give 32 characters.
     */
    private static String bytesToHex(byte[] bytes, int offset, int len) {
        StringBuffer buf = new StringBuffer(len * 2);
        for (int i = offset, m = offset + len; i < m; ++i) {
            appendHexByte(bytes[i], buf);
        }
        return buf.toString();
    }

    private static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * Hashes srcStr's bytes in the platform default charset and returns 32 lower-case hex
     * characters, or an empty string if MD5 is unavailable; a null srcStr throws.
     */
    public static String md5(String srcStr) {
        String md5Str = "";
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(srcStr.getBytes());
            md5Str = bytesToHexString(messagedigest.digest());
        } catch (NoSuchAlgorithmException ex) {
            Log.i("xgame-log", ex.toString());
        }
        return md5Str;
    }

    // 退出APP
    public static void exitApp() {
        // Finishes the engine activity and then currentActivity, clearing each reference, and ends
        // the VM with System.exit(0). Each finish sits in its own try, so a failure in the first
        // still lets the second run and the exit happen. Once activity is cleared, any method here
        // that uses it throws until the process is gone.
        Log.d("xgame-log", "EvtHelper.exitApp enter");

        try {
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
        catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }

        Log.d("xgame-log", "EvtHelper.exitApp2");
        try {
            if (currentActivity != null) {
                currentActivity.finish();
                currentActivity = null;
            }
        }
        catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }
        Log.d("xgame-log", "EvtHelper.exitApp3");

        Log.d("xgame-log", "EvtHelper.exitApp leave");
        System.exit(0);
    }

    // 强制退出APP
    public static void forceExitApp()
    {
        // Same two finish steps as exitApp, but the process is then killed through killProcess on
        // its own pid instead of System.exit, so no VM shutdown hooks run.
        Log.d("xgame-log", "EvtHelper.forceExitApp");
        try {
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
        catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
        catch (Error e) {
            Log.e("xgame-log", e.toString());
        }

		try {
		    if (currentActivity != null) {
                currentActivity.finish();
                currentActivity = null;
            }
        }
        catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
		catch (Error e) {
		    Log.e("xgame-log", e.toString());
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Must be the first call, since it sets activity, which almost every other method here
     * dereferences; queryVulkanFeatures reads the package manager through activity, so the
     * assignment has to come before it.
     */
    public static void initActivity(EvtActivity targetActivity, Bundle data) {
        activity = targetActivity;

        // 获取刷新率
        Display display = targetActivity.getWindowManager().getDefaultDisplay();
        screenRefreshRate = display.getRefreshRate();
        // A reported rate under 10 Hz, such as 0, is replaced by 60, so getScreenRefreshRate then
        // returns 60.
        if (screenRefreshRate < 10)
            screenRefreshRate = 60;

        queryVulkanFeatures();
        launchBundle = data;
    }
    /**
     * Thin public entry to initPlatformSDKInner, with the same precondition that
     * earlyInitPlatformSDK has already created the SDK.
     */
    public static void initPlatformSDK(EvtActivity targetActivity, Bundle data) {
        initPlatformSDKInner(targetActivity, data);
    }
    /**
     * Each of this method and markUiThreadReady sets its own flag and then checks the other's, so
     * nativeNotifyActivityUIInited fires from whichever runs second; the flags are volatile so a
     * write on one thread is seen by the check on another.
     */
    public static void markActivityUiInited() {
        activityUiInited = true;
        if (uiThreadReady)
            nativeNotifyActivityUIInited();
    }
    /**
     * The native affinity call runs on every call, before the same two-flag check as
     * markActivityUiInited.
     */
    public static void markUiThreadReady() {
        uiThreadReady = true;

        // 设置UI线程的CPU亲和性
        nativeSetUIThreadAffinityMask();

        if (activityUiInited)
            nativeNotifyActivityUIInited();
    }

    public static void onInitPlatformSDKFinal(boolean result) {
        Log.i("xgame-log", "onInitPlatformSDKFinal");
        psdkInitFinal = true;
    }

    /**
     * Unlike getPlugin, returns the SDK even before initPlatformSDKInner has attached it; a null
     * result is only logged.
     */
    public static PlatformSDKListener getPlatformSDK() {
        if (platformSDK == null) {
            Log.d("xgame-log", "getPSDK sPlatformSDK == null!!");
        }
        return platformSDK;
    }
    /**
     * The platform SDK once the engine's init request attached it; null before, so that lifecycle
     * events until then are kept in EvtActivity.stateFlags and replayed, with the window's focus, by
     * initPlatformSDKInner.
     */
    public static PlatformSDKListener getPlugin() {
        return platformSDKInited ? platformSDK : null;
    }

    /**
     * Drops the SDK reference but leaves platformSDKInited set, so getPlugin returns null from now
     * on and a new SDK made by earlyInitPlatformSDK is not attached again by initPlatformSDKInner.
     */
    public static void clearPlatformSDK() {
        platformSDK = null;
    }
    /**
     * Any nonzero mode is reported to native code as 2 and zero as 0; driver is not passed on.
     */
    public static void notifyFmodState(int mode, int driver) {
        if (mode != 0)
            nativeNotifyFmodState(2);
        else
            nativeNotifyFmodState(0);
    }

    public static EvtActivity getActivity() {
        return activity;
    }
    public static EvtHelper getInstance() {
        return instance;
    }

    /** The platform SDK's exit: the same path as the exit dialog's exit button. */
    public void exitGame() {
        getGameHandler().exitApp();
    }

    /** The platform SDK's logout request after a login; the engine has no message for it. */
    public void requestLogout() {
        Log.i("xgame-log", "EvtHelper.requestLogout");
    }

    /** The side the safe-area inset is on: 1 (right) when the screen is turned 270 degrees, else 0. */
    public int getInsetSide() {
        return lastOrientation == 8 ? 1 : 0;
    }

    /**
     * After an input dialog closes, hides the system UI again; does nothing once activity has been
     * released.
     */
    public void onInputDialogClosed() {
        if (activity != null)
            activity.hideSystemUi();
    }

    /**
     * getGameHandler and getHandler both return the activity's uiHandler, typed as UiHandler or as
     * a plain Handler; both throw while activity is null.
     */
    public static UiHandler getGameHandler() {
        return activity.uiHandler;
    }

    public static Handler getHandler() {
        return activity.uiHandler;
    }

    public static Bundle getLaunchBundle() {
        return launchBundle;
    }

    /**
     * Asks the media scanner to index one file by broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with
     * its file Uri; failures, including a null activity, are only logged.
     */
    public static void scanMediaFile(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            activity.sendBroadcast(intent);
        } catch (Exception ex) {
            Log.e("xgame-log", ex.toString());
        }
    }

    // 返回 1 表示有线耳机，2 表示蓝牙耳机，0 表示没有新的输出设备
    public static int detectAudioPlugType(Context context, int plugType) {
        // plugType names the kind already known to be connected, and that kind is skipped. Output
        // devices are scanned in AudioManager's order: the first wired headphone or headset gives
        // 1, the first SCO or A2DP Bluetooth device gives 2. Example: with plugType 1 and both a
        // wired headset and an A2DP device present, the wired one is skipped and 2 is returned;
        // with -1 whichever comes first in the list wins.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (devices != null) {
            for (AudioDeviceInfo deviceInfo : devices) {
                if ((deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) && plugType != 1)
                    return 1;
                if ((deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) && plugType != 2)
                    return 2;
            }
        }
        return 0;
    }

    public static int getAudioPlugTypeS() {
        // Passing -1 means neither kind is skipped.
        return detectAudioPlugType(activity.getApplicationContext(), -1);
    }

    public static boolean isDirectoryExists(String dir) {
        // Null or empty paths are false without touching the file system; an existing regular file
        // is also false, as only directories count.
        if (dir == null || dir.length() == 0)
            return false;

        try {
            File f = new File(dir);
            if (f.exists() && f.isDirectory()) {
                return true;
            }
        }
        catch (Exception ex) {
            Log.e("xgame-log", ex.toString());
        }
        return false;
    }

    public static boolean isFileExists(String path) {
        // True only for an existing regular file; false for null, empty, a directory or a caught
        // exception.
        if (path == null || path.length() == 0)
            return false;

        try {
            File f = new File(path);
            if (f.exists() && f.isFile()) {
                return true;
            }
        }
        catch (Exception ex) {
            Log.e("xgame-log", ex.toString());
        }
        return false;
    }

    private static String normalizePath(String path) {
        return path;
    }

    public static String getInnerSDCardPath() {
        // Once checkSdCardWritable has set sdcardFallback the volume lookup is skipped; otherwise
        // the first non-removable volume is used if it is an existing directory, and "/sdcard" is
        // the fallback in both cases.
        if (sdcardFallback)
            return "/sdcard";
        String sInnerStorage = getStoragePath(false);
        if (isDirectoryExists(sInnerStorage)) {
            return sInnerStorage;
        }
        else {
            return "/sdcard";
        }
    }

    /**
     * Lists storage volumes through StorageManager.getVolumeList and StorageVolume's getPath and
     * isRemovable, all called by reflection, and returns the first path whose removable flag
     * equals returnRemoveable, or null when none matches or a reflection step fails.
     */
    private static String getStoragePath(boolean returnRemoveable) {
        StorageManager sm = (StorageManager)activity.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String)getPath.invoke(storageVolumeElement);
                // Volumes whose path contains "usbdisk" or "usbotg" are passed over before their
                // removable flag is read.
                if (path.indexOf("usbdisk") != -1 || path.indexOf("usbotg") != -1)
                    continue;

                boolean removable = (Boolean)isRemovable.invoke(storageVolumeElement);
                Log.d("xgame-log", "storage: " + path + " isremovale " + removable);

                // The order of the volume list decides which matching volume wins.
                if (returnRemoveable == removable)
                    return path;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getExternalSDCardPath() {
        // Prefers an existing removable volume while externalSdcardSearch is set, otherwise falls
        // back to getInnerSDCardPath; after checkSdCardWritable clears the flag this always
        // resolves to the inner path or "/sdcard".
        if (externalSdcardSearch) {
            String sRemovableStorage = getStoragePath(true);
            if (isDirectoryExists(sRemovableStorage)) {
                externalSdcardSearch = true;
                return sRemovableStorage;
            }
        }

        return getInnerSDCardPath();

    }

    public static String getGalleryPath() {
        // Appends the DCIM folder to getExternalSDCardPath, e.g. "/sdcard" gives "/sdcard/DCIM"; a
        // caught exception leaves the empty string.
        String sPath = "";
        try {
            sPath = getExternalSDCardPath() + File.separator + Environment.DIRECTORY_DCIM;
        } catch (Exception ex) {
            Log.e("xgame-log", ex.toString());
        }
        return sPath;
    }
    public static void initAndroidPaths() {
        // Collects the paths the engine needs, joins them one per line in a fixed order and hands
        // them to native code through nativeNotifyInitedAndroidPaths, after which getAndroidPaths
        // returns them. Call checkSdCardWritable first, since sdCardWritable decides whether the
        // DocumentDir override may be used. A failed activity lookup, a missing package name or a
        // caught exception while choosing directories ends the process with System.exit(0) rather
        // than sending partial paths.
        Context packageContext =  activity.getApplicationContext();

        PackageManager pm = packageContext.getPackageManager();

        ActivityInfo ai = null;
        try {
            ai = pm.getActivityInfo(activity.getIntent().getComponent(), PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException ex) {
            Log.e("xgame-log", "--->InitAndroidPaths getActivityInfo exctption " + ex.toString());
            System.exit(0);
        }

        // ai is non-null here because a failed lookup above exits; a missing metaData bundle would
        // throw at this line.
        String potentialLibraryName = ai.metaData.getString("android.app.lib_name");

        String sExternalCacheDir = null;
        String sExternalFilesDir = null;
        String sInternalFilesDir = null;
        String sDebugApkPath = activity.getResources().getString(R.string.DocumentDir);
        String sCustomAPKPath = activity.getResources().getString(R.string.CustomAPK);

        // This local shadows the static field of the same name; the finished string is copied into
        // EvtHelper.androidPaths only at the end, so getAndroidPaths never sees a half-built list.
        String androidPaths = ai.applicationInfo.dataDir + "\n";
        boolean bDebugVersion = false;
        String enhanceApkPath = null;

        try {
            String sInternalCacheDir = null;
            sInternalFilesDir = packageContext.getFilesDir().getAbsolutePath();

            // The DocumentDir resource replaces both external directories when storage proved
            // writable and the value is neither empty nor "false" in any letter case; the cache is
            // then its "/cache" subfolder, so "/x/y" gives "/x/y/cache".
            if (sdCardWritable && sDebugApkPath.length() != 0 && sDebugApkPath.compareToIgnoreCase("false") != 0) {
                sExternalFilesDir = sDebugApkPath;
                sExternalCacheDir = sDebugApkPath + "/cache";
            }
            else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { //判断外部SD卡是否存在
                // With external storage mounted, the context's own external files and cache
                // folders are used. When either is null the path is built by hand as the external
                // or sdcard path plus "/Android/data/<package>/files" or "/cache" and created; a
                // package name of one character or less counts as missing.
                File extfile = packageContext.getExternalFilesDir(null);
                String pkgname = null;
                if (extfile != null) {
                    sExternalFilesDir = extfile.getAbsolutePath();
                } else {
                    pkgname = getPackageName();
                    if (pkgname != null && pkgname.length() > 1)
                    {
                        sExternalFilesDir = getExternalSDCardPath() + "/Android/data/" + pkgname + "/files";
                        EvtHelper.createDirectory(sExternalFilesDir);
                    }
                    else
                    {
                        Log.e("xgame-log", "--->InitAndroidPaths getPath exctption no packName");
                        System.exit(0);
                    }
                }

                extfile = packageContext.getExternalCacheDir();
                if (extfile != null) {
                    sExternalCacheDir = extfile.getAbsolutePath();
                } else {
                    if (pkgname == null) {
                        pkgname = getPackageName();
                    }
                    if (pkgname != null && pkgname.length() > 1) {
                        sExternalCacheDir = getExternalSDCardPath() + "/Android/data/" + pkgname + "/cache";
                        EvtHelper.createDirectory(sExternalCacheDir);
                    } else {
                        Log.e("xgame-log", "--->InitAndroidPaths getPath exctption no packName");
                        System.exit(0);
                    }
                }

                String normalizedFilesDir = normalizePath(sExternalFilesDir);
                if (normalizedFilesDir != sExternalFilesDir) {
                    if (sExternalCacheDir.indexOf("/storage/emulated/0/") == 0) {
                        // substring(20) drops the 20-character prefix "/storage/emulated/0/", so
                        // "/storage/emulated/0/Android/data/p/cache" becomes
                        // "/sdcard/Android/data/p/cache".
                        sExternalCacheDir = "/sdcard/" + sExternalCacheDir.substring(20);
                    }
                }
                sExternalFilesDir = normalizedFilesDir;

            } else {
                // Without mounted external storage both external entries fall back to the internal
                // files and cache folders.
                sInternalCacheDir = packageContext.getCacheDir().getAbsolutePath();
                sExternalFilesDir = sInternalFilesDir;
                sExternalCacheDir = sInternalCacheDir;
            }
        } catch (Exception ex) {
            Log.e("xgame-log", "--->InitAndroidPaths getPath exctption" + ex.toString());
            System.exit(0);
        }

        // For a Google Play build, an install-time asset pack is looked for beside the base APK:
        // with sourceDir "/data/app/p/base.apk" the candidate is
        // "/data/app/p/split_install_time_pack.apk". It is used only if that file exists.
        if (isGooglePlay()) {
            String sApkPath = ai.applicationInfo.sourceDir;
            final String apkname = "/split_install_time_pack.apk";
            int lastSeparator = sApkPath.lastIndexOf('/');
            if (lastSeparator != -1){
                String sTmpPath = sApkPath.substring(0, lastSeparator) + apkname;
                if (isFileExists(sTmpPath)) {
                    enhanceApkPath = sTmpPath;
                }
                else {
                    Log.e("xgame-log", "APK 不存在 " + sTmpPath);
                }
            }
        }

        // In debug mode a CustomAPK resource containing '/' replaces one APK entry, marked with
        // the suffix "|1": the base APK line when there is no asset pack, otherwise the asset-pack
        // line at the end, while the base APK line then keeps sourceDir.
        if (isDebugMode() != 0 && sCustomAPKPath.length() != 0 && sCustomAPKPath.indexOf('/') != -1) {
            bDebugVersion = true;
            if (enhanceApkPath == null) {
                androidPaths += sCustomAPKPath + "|1\n";
            } else {
                androidPaths += ai.applicationInfo.sourceDir + "\n";
            }
        }
        else {
            androidPaths += ai.applicationInfo.sourceDir + "\n";
        }

        // Line order after the data dir and APK lines: native library name, external files dir,
        // external cache dir, internal files dir, app label, then the optional asset-pack line.
        // Every entry ends with a newline, and a null value is written as the text "null".
        androidPaths += potentialLibraryName + "\n";
        androidPaths += sExternalFilesDir + "\n";
        androidPaths += sExternalCacheDir + "\n";
        androidPaths += sInternalFilesDir + "\n";

        String sAppName = getAppLabel();
        androidPaths += sAppName + "\n";
        if (enhanceApkPath != null) {
            if (bDebugVersion == false)
                androidPaths += enhanceApkPath + "\n";
            else
                androidPaths += sCustomAPKPath + "|1\n";
        }


        EvtHelper.androidPaths = androidPaths;
        nativeNotifyInitedAndroidPaths();
    } // initAndroidPaths

    public static String getAndroidPaths() {
        return androidPaths;
    }

    /**
     * Forwards the activity's creation to an SDK already made by earlyInitPlatformSDK; if none
     * exists yet the call is only logged and the event is not kept.
     */
    public static void preInitPlatformSDK(EvtActivity targetActivity, Bundle data) {
        Log.d("xgame-log", "preInitPlatformSDK");
        if (platformSDK != null) {
            platformSDK.onActivityCreated(targetActivity, data);
        }
        else
        {
            Log.e("xgame-log", "preInitPlatformSDK error sPlatformSDK is null!");
        }
    }

    /**
     * Creates the SDK through SdkFactory and binds the activity only on the first call; later
     * calls keep the existing SDK and do not bind again.
     */
    public static void earlyInitPlatformSDK(EvtActivity targetActivity) {
        Log.d("xgame-log", "earlyInitPlatformSDK");
        if (platformSDK == null) {
            platformSDK = SdkFactory.create();
            platformSDK.bindActivity(targetActivity);
        }
    }

    /**
     * Without an SDK from earlyInitPlatformSDK this logs and returns, leaving the activity's
     * stateFlags untouched for a later call.
     */
    public static void initPlatformSDKInner(EvtActivity targetActivity, Bundle data) {
        Log.d("xgame-log", "initPlatformSDKInner");
        if (platformSDK == null) {
            Log.e("xgame-log", "EvtHelper.initPlatformSDKInner 出错，sPlatformSDK未创建！");
            return;
        }

        if (!platformSDKInited)
        {
            // The flag is set before attachActivity runs, so a repeated call, even after
            // attachActivity throws, does not attach again.
            platformSDKInited = true;

            platformSDK.attachActivity(targetActivity, data);

            int stateFlags = targetActivity.stateFlags;
            // The flags are cleared before replay so nothing is replayed twice; bit 1 replays
            // onStart and bit 2 onCreate, in that order. Example: stateFlags 3 calls onStart, then
            // onCreate, then reports the current window focus.
            targetActivity.stateFlags = 0;
            if ((stateFlags & 1) != 0)
                platformSDK.onStart();
            if ((stateFlags & 2) != 0)
                platformSDK.onCreate();
            platformSDK.onWindowFocusChanged(targetActivity.hasWindowFocus());
        }
    }

    public static String getAppLabel() {
        // Resolves the application's label resource id through PackageManager and reads it as a
        // string; returns "" on any failure, including a label with no resource id.
        try {
            Context packageContext = activity.getApplicationContext();
            PackageManager pm = packageContext.getPackageManager();
            String packName = packageContext.getPackageName();
            int labelRes = pm.getPackageInfo(packName, 0).applicationInfo.labelRes;
            return packageContext.getResources().getString(labelRes);
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
        return "";
    }

    public static boolean isGooglePlay() {
        // Reads the XGAME_IS_GOOGLE_PLAY boolean meta-data once and caches the answer; a missing
        // key reads as false and a read error returns null, and both cache 0, so later calls never
        // read it again.
        if (googlePlayState == 2) {
            String sGooglePlay = getMetaDataBoolean("XGAME_IS_GOOGLE_PLAY");
            if (sGooglePlay != null && sGooglePlay.equalsIgnoreCase("true"))
                googlePlayState = 1;
            else
                googlePlayState = 0;
        }
        return googlePlayState == 1;
    }
    public static String getMetaData(String metaKey) {
        // Returns any meta-data value through toString, so an integer 5 comes back as "5"; null
        // when the key is absent or the lookup fails. It uses activity itself as the context, so
        // initActivity must have run.
        try {
            String string = null;
            Context packageContext = activity;
            PackageManager pm = packageContext.getPackageManager();
            Object value = pm.getApplicationInfo(packageContext.getPackageName(), PackageManager.GET_META_DATA).metaData.get(metaKey);
            if (value != null)
                string = value.toString();
            return string;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("xgame-log", ex.toString());
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        } catch (Error e2) {
            Log.e("xgame-log", e2.toString());
        }
        return null;
    }

    // Notch Screen
    public static boolean hasNotchInScreen() {
        // On Android 9 and later the decor view's WindowInsets are asked for a DisplayCutout and,
        // as a side effect, the largest safe inset is stored in notchInset for
        // updateSafeAreaInsets; earlier versions ask a ROM-specific helper. Returns false when
        // either flag disables the check, when the window has no insets yet, or when an exception
        // is caught.
        if (!notchDetectEnabled)
            return false;
        if (notchCheckFailed)
            return false;

        Point screenSize = new Point();
        DrillingCutoutHelper.fillScreenSize(activity, screenSize);

        // On the ROM type tested here, a render width narrower than the real screen width reports
        // no notch before any other check, so renderWidth should be set first, as checkNotchScreen
        // does.
        if (RomUtils.getRomType() == RomUtils.ROM_XIAOMI && renderWidth < screenSize.x)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window window = activity.getWindow();
                WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                if (windowInsets == null)
                    return false;
                DisplayCutout display = windowInsets.getDisplayCutout();
                if (display == null) {
                    return false;
                }
                else {
                    List<Rect> cutouts = display.getBoundingRects();
                    if (cutouts == null || cutouts.size() <= 0)
                        return false;

                    for (int i = 0; i < cutouts.size(); ++i) {
                        Rect bound = cutouts.get(i);
                        if (bound != null) {
                            Log.i("xgame-log", "---->Android9 Cutout Rect[" + i + "]: Left:" + bound.left + " Right:" + bound.right + " Top:" + bound.top + " Bottom:" + bound.bottom);
                        }
                    }

                    int insetLeft = display.getSafeInsetLeft();
                    int insetRight = display.getSafeInsetRight();
                    int insetTop = display.getSafeInsetTop();
                    int insetBottom = display.getSafeInsetBottom();
                    Log.i("xgame-log", "---->Android9 安全区域 Left:" + insetLeft + " Right:" + insetRight + " Top:" + insetTop + " Bottom:" + insetBottom);

                    // notchInset becomes the largest of the four safe insets: left 0, right 0, top
                    // 96, bottom 0 gives 96.
                    notchInset = (insetLeft > insetRight) ? insetLeft : insetRight;
                    notchInset = (notchInset > insetTop) ? notchInset : insetTop;
                    notchInset = (notchInset > insetBottom) ? notchInset : insetBottom;
                    return true;
                }
            }
            catch (Exception e) {
                Log.e("xgame-log", "isHasNotchInScreen Exception"+ e.toString());
            }
        }
        else {
            // 按 ROM 类型检测
            int romType = RomUtils.getRomType();
            // Before Android 9 the answer comes from the NotchUtils check for the detected ROM
            // type; ROM types not listed report no notch.
            switch (romType) {
                case RomUtils.ROM_HUAWEI: return NotchUtils.hasNotchHuawei(activity.getApplicationContext());
                case RomUtils.ROM_OPPO: return NotchUtils.hasNotchOppo(activity.getApplicationContext());
                case RomUtils.ROM_VIVO: return NotchUtils.hasNotchVivo(activity.getApplicationContext());
                case RomUtils.ROM_XIAOMI:
                    // For this ROM type a width-to-height ratio under 2.0 rules out a notch:
                    // 2340x1080 gives about 2.17 and goes on to the ROM check, while 1920x1080
                    // gives about 1.78 and returns false.
                    if (((float)screenSize.x / (float)screenSize.y) < 2.0f)
                        return false;
                    return NotchUtils.hasNotchXiaomi(activity.getApplicationContext());
                case RomUtils.ROM_MEIZU: return NotchUtils.hasNotchMeizu(activity.getApplicationContext(), renderWidth);
                case RomUtils.ROM_LENOVO: return NotchUtils.hasNotchLenovo(activity.getApplicationContext(), renderWidth);
                default: return false;
            }

        }

        return false;
    }

    /**
     * Result of the last checkNotchScreen, returned by hasNotch without repeating the inset
     * lookup.
     */
    private static boolean notchFound = false;

    /**
     * Checks the screen for a notch with the content view's size, which stands for the render size
     * until the engine reports one.
     */
    public static void checkNotchScreen(int width, int height) {
        if (renderWidth == 0 || renderHeight == 0)
            updateRenderWindowSize(width, height);
        notchFound = hasNotchInScreen();
    }

    public static boolean hasNotch() {
        return notchFound;
    }

    public static void showDialog(String title, String msg) {
        // Title and message travel to the UI handler in one TextDialogData, and the dialog is
        // built there.
        UiHandler.TextDialogData data = new UiHandler.TextDialogData(title, msg);
        Message m = activity.uiHandler.obtainMessage(1, data);
        activity.uiHandler.sendMessage(m);
    }

    public static void showEditTextDialog(int requestCode, String title, String oldText, String hintText, int inputType, int returnType, int maxLines, int maxChars,
                                          int state, int height) {
        // requestCode identifies the dialog; closeEditTextDialog takes the same code to close it.
        UiHandler.EditTextRequest request = new UiHandler.EditTextRequest(requestCode, title, oldText, hintText, inputType,
                returnType, maxLines, maxChars, state, height);
        Message m = activity.uiHandler.obtainMessage(2, request);
        activity.uiHandler.sendMessage(m);
    }

    public static String getApkVersionName() {
        String versionName = "";
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }
        return versionName;
    }

    public static long getApkVersionCode() {
        // Before Android 9 only the int versionCode is read; from then on getLongVersionCode also
        // carries versionCodeMajor in its upper 32 bits. 0 means the lookup failed.
        long verCode = 0;
        try {
            PackageManager pm = activity.getPackageManager();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                verCode = pm.getPackageInfo(activity.getPackageName(), 0).versionCode;
            else
                verCode = pm.getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        }

        return verCode;
    }

    public static void makeDirectory(String foldName) {
        // Unlike createDirectory this uses mkdir, so only the last path element is created and its
        // parent must already exist.
        try {
            File f = new File(foldName);
            if (!f.exists())
                f.mkdir();
        } catch (Exception ex) {
            Log.e("xgame-log", ex.toString());
        }
    }

    public static boolean isAudioBluetoothOn() {
        // True when AudioManager reports audio routed to Bluetooth as either A2DP or SCO.
        AudioManager localAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return (localAudioManager.isBluetoothA2dpOn() || localAudioManager.isBluetoothScoOn());
    }

    public static void closeEditTextDialog(int requestCode) {
        Message m = activity.uiHandler.obtainMessage(9, requestCode, 0);
        activity.uiHandler.sendMessage(m);
    }

    public static void showMessageBox(String text, String title, boolean leftAlign) {
        // arg1 carries the alignment (1 for left-aligned, 0 otherwise) and obj the text; the title
        // goes into the message's data Bundle under "title" only when it is non-empty.
        Message m;
        if (leftAlign)
            m = activity.uiHandler.obtainMessage(47, 1, 0, text);
        else
            m = activity.uiHandler.obtainMessage(47, 0, 0, text);
        if (title != null && title.length() != 0) {
            Bundle b = new Bundle();
            b.putString("title", title);
            m.setData(b);
        }
        activity.uiHandler.sendMessage(m);
    }

    public static void showToast(String text, boolean bBottom) {
        // arg1 is 1 to place the toast at the bottom and 0 otherwise; the UI handler shows it.
        Message m;
        if (bBottom)
            m = activity.uiHandler.obtainMessage(46, 1, 0, text);
        else
            m = activity.uiHandler.obtainMessage(46, 0, 0, text);
        activity.uiHandler.sendMessage(m);
    }

    static int capiGetReqPermissionMask() {
        // Each of the four settings has a level, read from capiIsEnableReqIMEI,
        // capiIsNeedWriteSDCard and the SendSms and AudioRecord integers, and maps to fixed bits:
        // 1, 6 (bits 2 and 4), 0x20 and 8. This mask takes every nonzero level; the two methods
        // below take level 3 as necessary and 2 or more as shown in a dialog. Example: a
        // WriteSDCard level of 2 puts 6 in this mask and the dialog mask but not in the necessary
        // one.
        int perm = 0;
        if (capiIsEnableReqIMEI() != 0)
            perm |= 1;
        if (capiIsNeedWriteSDCard() != 0)
            perm |= 6;
        if (activity.getResources().getInteger(R.integer.SendSms) != 0)
            perm |= 0x20;
        if (activity.getResources().getInteger(R.integer.AudioRecord) != 0)
            perm |= 8;

        return perm;
    }

    static int capiGetNecessaryPermissionMask() {
        // Only level 3 counts here, so every necessary bit is also set in both other masks.
        int perm = 0;
        if (capiIsEnableReqIMEI() == 3)
            perm |= 1;
        if (capiIsNeedWriteSDCard() == 3)
            perm |= 6;
        if (activity.getResources().getInteger(R.integer.SendSms) == 3)
            perm |= 0x20;
        if (activity.getResources().getInteger(R.integer.AudioRecord) == 3)
            perm |= 8;
        return perm;
    }

    static int capiGetShowDlgPermissionMask() {
        int perm = 0;
        if (capiIsEnableReqIMEI() >= 2)
            perm |= 1;
        if (capiIsNeedWriteSDCard() >= 2)
            perm |= 6;
        if (activity.getResources().getInteger(R.integer.SendSms) >= 2)
            perm |= 0x20;
        if (activity.getResources().getInteger(R.integer.AudioRecord) >= 2)
            perm |= 8;
        return perm;
    }

    public static int requestPermissions(int dialogType, int showDlgMask, int necessaryMask, String title, int finalReqMask) {
        // Request codes cycle from 1 to 1000: with the counter at 999 the next call returns 1000
        // and resets it, so the call after returns 1. The code goes in arg1 and dialogType in
        // arg2; masks and title travel in a Bundle with enableResetApp always true, and the
        // returned code lets the caller match the later result.
        int reqCode = ++permissionRequestCode;
        if (permissionRequestCode >= 1000)
            permissionRequestCode = 0;

        Message m = activity.uiHandler.obtainMessage(7, reqCode, dialogType);
        Bundle b = new Bundle();
        b.putBoolean("enableResetApp", true);
        b.putInt("showDlgMask", showDlgMask);
        b.putInt("necessaryMask", necessaryMask);
        b.putString("title", title);
        b.putInt("finalReqMask", finalReqMask);
        m.setData(b);
        activity.uiHandler.sendMessage(m);
        return reqCode;
    }

    public static String capiGetBugServerAddr() {
        return activity.getResources().getString(R.string.BugServerAddr);
    }

    public static int capiGetBugServerPort() {
        return activity.getResources().getInteger(R.integer.BugServerPort);
    }

    public static String capiGetAppDir() {
        // Returns the application's data directory; unlike most getters here, a failed activity
        // lookup is rethrown as a RuntimeException instead of being logged.
        ActivityInfo ai;
        try {
            ai = activity.getPackageManager().getActivityInfo(activity.getIntent().getComponent(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException nnfe) {
            throw new RuntimeException("Error getting activity info", nnfe);
        }
        return ai.applicationInfo.dataDir;
    }

    public static String capiGetNativeLibraryDir() {
        // For a Google Play build, the folder of the main native library is found by asking the
        // app's class loader where it would load it from, using the activity's
        // android.app.lib_name meta-data or "main"; e.g. ".../lib/arm64/libmain.so" gives
        // ".../lib/arm64". Otherwise, or when that finds nothing, nativeLibraryDir is returned
        // with any trailing '/' removed.
        if (isGooglePlay()) {
            String libName = "main";
            try {
                ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getIntent().getComponent(), PackageManager.GET_META_DATA);
                Bundle metaData = ai.metaData;
                if (metaData != null) {
                    String name = metaData.getString("android.app.lib_name");
                    if (name != null)
                        libName = name;
                    ai.metaData.getString("android.app.func_name");
                }
            } catch (PackageManager.NameNotFoundException nnfe) {
                throw new RuntimeException("Error getting activity info", nnfe);
            }
            String libPath = ((BaseDexClassLoader) activity.getClassLoader()).findLibrary(libName);
            if (libPath != null) {
                int lastSeparator = libPath.lastIndexOf('/');
                if (lastSeparator >= 0)
                    return libPath.substring(0, lastSeparator);
            }
        }
        String nativeLibraryDir = activity.getApplicationInfo().nativeLibraryDir;
        if (nativeLibraryDir.length() != 0 && nativeLibraryDir.charAt(nativeLibraryDir.length() - 1) == '/')
            return nativeLibraryDir.substring(0, nativeLibraryDir.length() - 1);
        return nativeLibraryDir;
    }

    public static int capiGetAppInfoFlags() {
        // Application flags with FLAG_DEBUGGABLE cleared when the EnableDebugApk resource is true;
        // 0 on any exception. capiGetAppInfoFlags2 returns the flags unchanged.
        try {
            Context packageContext = activity.getApplicationContext();
            ApplicationInfo ai = packageContext.getApplicationInfo();
            int flags = ai.flags;
            if (activity.getResources().getBoolean(R.bool.EnableDebugApk))
                flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
            return flags;
        } catch (Exception e) {
        }
        return 0;
    }

    public static int capiGetAppInfoFlags2() {
        try {
            Context packageContext = activity.getApplicationContext();
            ApplicationInfo ai = packageContext.getApplicationInfo();
            return ai.flags;
        }
        catch (Exception e) {
        }
        return 0;
    }

    public static int capiIsActivate() {
        return activated ? 1 : 0;
    }

    public static int capiIsEmulator() {
        // Returns 1 when any of a set of device traits matches, else 0. Each Build value is logged
        // and tested against emulator markers in the fingerprint, model, serial, manufacturer,
        // brand with device, and product. With a readable IMEI, a network operator named "android"
        // also counts, as does having no app that handles a tel: dial intent; with no IMEI that
        // intent test is treated as passed.
        String imei = getIMEI();
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:123456"));
        intent.setAction("android.intent.action.DIAL");
        Context appContext = activity.getApplicationContext();
        String serial;
        try {
            serial = Build.SERIAL;
        } catch (Error e) {
            Log.i("xgame-log", e.toString());
            serial = "";
        } catch (Exception e) {
            Log.i("xgame-log", e.toString());
            serial = "";
        }

        boolean canResolveIntent = imei.length() == 0
                || intent.resolveActivity(appContext.getApplicationContext().getPackageManager()) != null;

        Log.i("xgame-log", "imei:" + imei);
        Log.i("xgame-log", "canResolveIntent:" + canResolveIntent);
        String fingerprint = Build.FINGERPRINT;
        Log.i("xgame-log", "Build.FINGERPRINT:" + fingerprint);
        String model = Build.MODEL;
        Log.i("xgame-log", "Build.MODEL:" + model);
        Log.i("xgame-log", "Build.SERIAL:" + serial);
        String manufacturer = Build.MANUFACTURER;
        Log.i("xgame-log", "Build.MANUFACTURER:" + manufacturer);
        String brand = Build.BRAND;
        Log.i("xgame-log", "Build.BRAND:" + brand);
        String product = Build.PRODUCT;
        Log.i("xgame-log", "Build.PRODUCT:" + product);
        String device = Build.DEVICE;
        Log.i("xgame-log", "Build.DEVICE:" + device);
        Log.i("xgame-log", "Build.FINGERPRINT:" + fingerprint);

        boolean isEmulator = fingerprint.startsWith("generic")
                || fingerprint.toLowerCase().contains("vbox")
                || fingerprint.toLowerCase().contains("test-keys")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.equals("MuMu")
                || model.contains("Android SDK built for x86")
                || serial.equalsIgnoreCase("android")
                || manufacturer.contains("Genymotion")
                || (brand.startsWith("generic") && device.startsWith("generic"))
                || product.equals("google_sdk")
                || (imei.length() != 0 && ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkOperatorName().toLowerCase().equals("android"))
                || !canResolveIntent;
        return isEmulator ? 1 : 0;
    }

    public static int capiIsNeedWriteSDCard() {
        // Debug mode with EnableCopyDbgSo, or a DocumentDir containing "%sdcard", forces level 3,
        // which the permission masks treat as necessary; otherwise the WriteSDCard integer
        // resource gives the level.
        if (isDebugMode() != 0 && activity.getResources().getBoolean(R.bool.EnableCopyDbgSo))
            return 3;
        String documentDir = activity.getResources().getString(R.string.DocumentDir);
        if (documentDir != null && documentDir.indexOf("%sdcard") != -1)
            return 3;
        else
            return activity.getResources().getInteger(R.integer.WriteSDCard);
    }

    public static int capiIsNoUpdate() {
        return activity.getResources().getBoolean(R.bool.NoUpdate) ? 1 : 0;
    }

    public static String capiGetConfigIni() {
        return getMetaDataString("XGAME_CONFIG_INI");
    }

    public static String getMetaDataString(String metaKey) {
        // Unlike getMetaData, returns the entry only when it was stored as a string:
        // Bundle.getString gives null for a missing key or a value of another type.
        try {
            Context packageContext = activity;
            PackageManager pm = packageContext.getPackageManager();
            return pm.getApplicationInfo(packageContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("xgame-log", ex.toString());
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        } catch (Error e2) {
            Log.e("xgame-log", e2.toString());
        }
        return null;
    }

    public static String getMetaDataBoolean(String metaKey) {
        // Returns "true" or "false" as text; a missing key or a non-boolean value reads as
        // "false", and null comes back only when the lookup itself fails.
        try {
            Context packageContext = activity;
            PackageManager pm = packageContext.getPackageManager();
            boolean value = pm.getApplicationInfo(packageContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean(metaKey);
            return Boolean.toString(value);
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("xgame-log", ex.toString());
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        } catch (Error e2) {
            Log.e("xgame-log", e2.toString());
        }
        return null;
    }

    public static String getCustomizedROMVersion() {
        // Never null: a missing ROM version becomes "".
        String version = RomUtils.getRomVersion();
        return version != null ? version : "";
    }

    public static int isDebugMode() {
        // Also gates other debug-only switches: capiIsEnableDebugVulkan, capiIsNeedWriteSDCard and
        // the CustomAPK entry in initAndroidPaths.
        return activity.getResources().getBoolean(R.bool.DebugMode) ? 1 : 0;
    }

    public static int capiIsEnableCopyDbgSo() {
        return activity.getResources().getBoolean(R.bool.EnableCopyDbgSo) ? 1 : 0;
    }

    public static int capiIsEarlyLoginSDK() {
        return activity.getResources().getBoolean(R.bool.EarlyLoginSDK) ? 1 : 0;
    }

    public static boolean capiIsInitPSDKFinal() {
        return psdkInitFinal;
    }

    // Vulkan Level
    private static int vulkanLevel	= -1;
    /**
     * Filled by queryVulkanFeatures during initActivity; -1 and 0 remain when the device lists no
     * Vulkan level or version feature.
     */
    private static int vulkanVersion	= 0;
    public static int capiGetVulkanHardwareLevel() { return vulkanLevel; }
    public static int capiGetVulkanVersion() { return vulkanVersion; }

    public static int capiIsEnableProfiler() {
        return activity.getResources().getBoolean(R.bool.EnableProfiler) ? 1 : 0;
    }

    public static int capiGetEnableVulkanLevel() {
        return activity.getResources().getInteger(R.integer.EnableVulkan);
    }

    public static int capiIsEnableDebugVulkan() {
        // Debug Vulkan is reported only in debug mode, whatever EnableDebugVulkan says.
        if (isDebugMode() == 0)
            return 0;
        return activity.getResources().getBoolean(R.bool.EnableDebugVulkan) ? 1 : 0;
    }

    public static int capiIsLoadMemMgrDLL() {
        return activity.getResources().getBoolean(R.bool.LoadMemMgrDLL) ? 1 : 0;
    }

    public static int capiIsForceOpenGLES20() {
        return activity.getResources().getBoolean(R.bool.OpenGLES20) ? 1 : 0;
    }

    public static int capiIsEnableGM() {
        return activity.getResources().getBoolean(R.bool.EnableGM) ? 1 : 0;
    }

    public static boolean capiIsCloudGame() {
        return activity.getResources().getBoolean(R.bool.IsCloudGame);
    }

    public static void capiRegisterNativeComplete() {
        // This and the other short capi request methods only post a numbered message to the
        // activity's uiHandler, with any arguments in arg1 and arg2, so the work happens on the
        // handler's thread after the call returns.
        Message m = activity.uiHandler.obtainMessage(35);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiReqInitAndroidPaths() {
        Message m = activity.uiHandler.obtainMessage(40);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiLoadLibrary(String path) {
        // Loads a native library from a full path; failures are logged and swallowed, so the
        // caller gets no signal that loading failed.
        try {
            System.load(path);
            Log.i("xgame-log", "capiLoadLibrary:" + path + " ok.");
        } catch (UnsatisfiedLinkError e) {
            Log.e("xgame-log", "libxgame.so not loaded: " + e.getMessage());
            Log.d("xgame-log", "capiLoadLibrary exception:" + e.toString());
        } catch (Exception ex) {
            Log.e("xgame-log", "capiLoadLibrary exception:" + ex.toString());
        } catch (Error err) {
            Log.e("xgame-log", "capiLoadLibrary error:" + err.toString());
        }
    }

    public static void capiOnApkVersionError() {
        Message m = activity.uiHandler.obtainMessage(14);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiOnRenderThreadEnd() {
        Message m = activity.uiHandler.obtainMessage(4);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiRequestExitApp() {
        Message m = activity.uiHandler.obtainMessage(3);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiRequestForceExitApp() {
        Log.d("xgame-log", "EvtHelper.capiRequestForceExitApp");
        Message m = activity.uiHandler.obtainMessage(34);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiRequestInitPlatformaSDK() {
        Message m = activity.uiHandler.obtainMessage(16);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiRequestInitDeviceUUID(int flag) {
        Message m = activity.uiHandler.obtainMessage(33, flag, 0);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiRequestInitUninitFMod(int uninit, int driverBit) {
        Message m = activity.uiHandler.obtainMessage(6, uninit, driverBit);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiShowDebugConfirm() {
        Message m = activity.uiHandler.obtainMessage(11);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiStartNotchScreenMonitor() {
        Message m = activity.uiHandler.obtainMessage(8);
        activity.uiHandler.sendMessage(m);
    }

    public static void capiStartNetworkMonitor() {
        Message m = activity.uiHandler.obtainMessage(31);
        activity.uiHandler.sendMessage(m);
    }

    public static int capiIsEnableReqIMEI() {
        // From Android 10 the separate EnableReqIMEIA10 resource supplies the IMEI request level,
        // so the two ranges of versions can be configured apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getResources().getInteger(R.integer.EnableReqIMEIA10);
        }
        else {
            return activity.getResources().getInteger(R.integer.EnableReqIMEI);
        }
    }

    public static String createRandomUUID() {
        return UUID.randomUUID().toString();
    }

    public static void onNotchInsetsChanged(int x, int y, int width, int height, String name, boolean isGain) {
        activity.onNotchInsetsChanged(x, y, width, height, name, isGain);
    }

    public static int getAudioOutputSampleRate() {
        // The output sample rate comes from AudioManager's PROPERTY_OUTPUT_SAMPLE_RATE string,
        // e.g. "48000" gives 48000; 0 when the property is absent.
        int sampleRate = 0;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        String value = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (value != null)
            sampleRate = Integer.parseInt(value);
        return sampleRate;
    }

    public static int getAudioOutputBlockSize() {
        // Same as the sample rate but from PROPERTY_OUTPUT_FRAMES_PER_BUFFER, e.g. "192" gives
        // 192; 0 when absent.
        int blockSize = 0;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        String value = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        if (value != null)
            blockSize = Integer.parseInt(value);
        return blockSize;
    }

    public static boolean setNativeDisplayRefreshRate(int fps)
    {
        // Picks the first supported mode with the current physical resolution whose refresh rate,
        // truncated to int, equals fps, and posts its mode id to the UI handler only when it
        // differs from the current mode. Truncation matters: a 59.94 Hz mode counts as 59, not 60.
        // Returns false when no mode matches and true when already in that mode; Android 11 and
        // later use the activity's own display, earlier versions the default display.
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        WindowManager wm = activity.getWindowManager();
        Display display;
        if (sdkVersion >= Build.VERSION_CODES.R)
        {
            display = activity.getDisplay();
        }
        else
        {
            display = wm.getDefaultDisplay();
        }

        Display.Mode curMode = display.getMode();
        Display.Mode bestMode = null;
        Display.Mode[] modes = display.getSupportedModes();
        for (int i = 0; i < modes.length; i++) {
            if ((int)modes[i].getRefreshRate() == fps &&
                    modes[i].getPhysicalHeight() == curMode.getPhysicalHeight() &&
                    modes[i].getPhysicalWidth() == curMode.getPhysicalWidth()) {
                bestMode = modes[i];
                break;
            }
        }
        if (bestMode == null)
        {
            return false;
        }

        int curModeId = curMode.getModeId();
        int modeId = bestMode.getModeId();
        if (curModeId != modeId)
        {

            Message msg = activity.uiHandler.obtainMessage(53, modeId, 0 );
            activity.uiHandler.sendMessage(msg);
            Log.d("xgame-log", "setNativeDisplayRefreshRate mode: " + modeId + " refreshRate: " + fps);
        }
        return true;
    }

    public static int getNativeDisplayRefreshRate()
    {
        // Current mode's refresh rate truncated to int, e.g. 90.0 gives 90.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Display.Mode mode = display.getMode();
        return (int)mode.getRefreshRate();
    }

    public static int[] getSupportedNativeDisplayRefreshRates()
    {
        // Lists refresh rates, truncated to int, of the modes sharing the current physical
        // resolution, in the display's mode order and possibly with repeats; e.g. modes at 60, 90
        // and 120 Hz for the current size and 60 Hz for another give [60, 90, 120]. An empty list
        // becomes a single 60.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Display.Mode curMode = display.getMode();
        Display.Mode[] modes = display.getSupportedModes();

        ArrayList<Integer> rates = new ArrayList<Integer>();
        for (int i = 0; i < modes.length; ++i)
        {
            // 相同分辨率
            if (modes[i].getPhysicalHeight() == curMode.getPhysicalHeight() &&
                    modes[i].getPhysicalWidth() == curMode.getPhysicalWidth())
            {
                int refreshRate = (int)modes[i].getRefreshRate();
                rates.add(refreshRate);
            }
        }
        if (rates.size() == 0)
        {
            rates.add(60);
        }

        int[] result = new int[rates.size()];
        for (int i = 0; i < rates.size(); ++i)
        {
            result[i] = rates.get(i);
        }
        return result;
    }

    public static void testPrintScreenToBitmap() {
        Message m = activity.uiHandler.obtainMessage(32);
        activity.uiHandler.sendMessage(m);
    }

    public static void onGainedFocus() {
        Message m = activity.uiHandler.obtainMessage(13);
        activity.uiHandler.sendMessage(m);
    }

    public static void setGameStarted(boolean started)
    {
        // true is only posted to the UI handler; false clears gameStarted directly on the calling
        // thread.
        Log.i("xgame-log", "--->setGameStarted " + started );
        if (started) {
            Message msg = activity.uiHandler.obtainMessage(52);
            activity.uiHandler.sendMessage(msg);
        }
        else
            gameStarted = false;
    }

    public static String capiGetEmulatorName()
    {
        return EmulatorUtils.getEmulatorName(activity.getApplicationContext());
    }

    private static void queryVulkanFeatures()
    {
        // Parses the Vulkan level and version features from FeatureInfo's string form, taking the
        // digits between "v=" and the next space; when no space follows nothing is stored, and
        // text that does not parse as an int throws.
        PackageManager pm = activity.getPackageManager();
        FeatureInfo[] features = pm.getSystemAvailableFeatures();



        for (int i = 0; i < features.length; ++i)
        {
            if (features[i].name != null)
            {
                if (features[i].name.equals("android.hardware.vulkan.level"))
                {
                    String featurestring = features[i].toString();
                    final String sign = "v=";
                    int index = featurestring.indexOf(sign);
                    if (index >= 0)
                    {
                        String levelstr = featurestring.substring(index + sign.length());
                        final String sign2 = " ";
                        index = levelstr.indexOf(sign2);
                        if (index >= 0)
                        {
                            levelstr = levelstr.substring(0, index);
                            vulkanLevel = Integer.parseInt(levelstr);

                            Log.d("xgame-log", "Vulkan level: " + vulkanLevel);
                        }
                    }
                }
                else if (features[i].name.equals("android.hardware.vulkan.version"))
                {
                    String featurestring = features[i].toString();
                    final String sign = "v=";
                    int index = featurestring.indexOf(sign);
                    if (index >= 0)
                    {
                        String verstr = featurestring.substring(index + sign.length());
                        final String sign2 = " ";
                        index = verstr.indexOf(sign2);
                        if (index >= 0)
                        {
                            verstr = verstr.substring(0, index);
                            vulkanVersion = Integer.parseInt(verstr);
                            // The version uses the Vulkan packing: major in bits 22 and up, minor
                            // in bits 12 to 21, patch in bits 0 to 11. Example: 4198400 = (1 <<
                            // 22) + (1 << 12) decodes to 1.1.0.
                            int ver_major = vulkanVersion >> 22;
                            ver_major = ver_major & 0x3ff;
                            int ver_minor = vulkanVersion >> 12;
                            ver_minor = ver_minor & 0x3ff;
                            int ver_patch = vulkanVersion & 0xfff;

                            String versionString = ver_major + "." + ver_minor + "." + ver_patch;
                            Log.d("xgame-log", "Vulkan version: " + versionString);
                        }
                    }
                }
            }
        }
    }
    // 更新渲染窗口尺寸
    public static void updateRenderWindowSize(int width, int height) {
        // These sizes scale every inset sent by updateSafeAreaInsets, and on one ROM type a
        // renderWidth below the screen width turns off notch reporting in hasNotchInScreen.
        renderWidth = width;
        renderHeight = height;
        Log.i("xgame-log", "---->updateRenderWindowSize ("+ renderWidth + "," + renderHeight +")");
    }

    public static void updateSafeAreaInsets() {
        // Does nothing until markUiThreadReady and recomputes only when the activity's rotation
        // flag differs from lastOrientation, so a render size change alone sends no new insets. On
        // Android 9 and later it relies on notchInset from hasNotchInScreen, so the notch check
        // should run first.
        if (!uiThreadReady)
            return;

        // Make sure we checking orientation change
        int currentOri = activity.getRotationFlag();
        if (lastOrientation == currentOri)
            return;

        lastOrientation = currentOri;
        if (screenRealSize == null) {
            screenRealSize = new Point();
            DrillingCutoutHelper.fillScreenSize(activity, screenRealSize);
        }

        Log.i("xgame-log", "EvtHelper.updateSafeAreaInsets: getRequestedOrientation = " + currentOri + "; ScreenRealSize(" + screenRealSize.x + "," + screenRealSize.y + "); RenderWindowSize(" + renderWidth + "," + renderHeight + ")");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            int insetValue = notchInset;
            Window window = activity.getWindow();
            WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
            int minOffset = 0;
            int maxOffset = 0;
            if (windowInsets != null) {
                try {
                    DisplayCutout display = windowInsets.getDisplayCutout();
                    if (display == null) {

                    } else {
                        List<Rect> cutouts = display.getBoundingRects();
                        if (cutouts == null || cutouts.size() <= 0) {
                        } else {
                            for (int i = 0; i < cutouts.size(); ++i) {
                                Rect bound = cutouts.get(i);
                                if (bound != null) {
                                    Log.i("xgame-log", "---->Android9 Cutout Rect[" + i + "]: Left:" + bound.left + " Right:" + bound.right + " Top:" + bound.top + " Bottom:" + bound.bottom);
                                }
                            }
                            // Only the first cutout rectangle is used: its top and bottom, in
                            // screen pixels, bound the notch band along the screen's y axis.
                            Rect bound = cutouts.get(0);
                            minOffset = bound.top;
                            maxOffset = bound.bottom;
                        }
                    }
                } catch (Exception e) {
                    Log.e("xgame-log", "updateSafeAreaInsets Exception" + e.toString());
                }
            }
            // 没有刘海区域时，按安全边距在屏幕中间居中计算
            if (minOffset == maxOffset)
            {
                // Example with a 2400x1080 screen and notchInset 80: the band is centred,
                // minOffset = (1080 - 160) / 2 = 460 and maxOffset = 160 + 460 = 620.
                minOffset = (screenRealSize.y - insetValue * 2) / 2;
                maxOffset = insetValue * 2 + (screenRealSize.y - insetValue * 2) / 2;
            }

            // 转换为渲染窗口分辨率的数值
            insetValue *= renderWidth;
            // Continuing that example with a 1600x720 render size, integer division gives
            // insetValue = 80 * 1600 / 2400 = 53, minOffset = 720 * 460 / 1080 = 306 and maxOffset
            // = 720 * 620 / 1080 = 413.
            insetValue /= screenRealSize.x;
            minOffset = renderHeight * minOffset/screenRealSize.y;
            maxOffset = renderHeight * maxOffset/screenRealSize.y;
            safeAreaOffset = insetValue;

            // Rotation flag 0 puts the inset on the left edge and any other flag on the right; top
            // and bottom insets are always 0.
            if (currentOri == 0) {
                nativeNotifySafeAreaInsets(insetValue, /* top */ 0, /* right */ 0, /* bottom */ 0, minOffset, maxOffset);
            } else {
                nativeNotifySafeAreaInsets(0, /* top */ 0, /* right */ insetValue, /* bottom */ 0, minOffset, maxOffset);
            }

        }
        else {
            int safeLeft = 0;
            int safeTop = 0;
            int safeRight = 0;
            int safeBottom = 0;
            // Before Android 9 the notch size is asked of the ROM-specific helper once and cached;
            // ROM types not listed leave it null, which gives all-zero insets.
            if (screenInsets == null) {
                // 按 ROM 类型获取刘海尺寸
                int romType = RomUtils.getRomType();
                switch (romType) {
                    case RomUtils.ROM_HUAWEI:
                        screenInsets = NotchUtils.getNotchSizeHuawei(activity.getApplicationContext());
                        break;
                    case RomUtils.ROM_OPPO:
                        screenInsets = NotchUtils.getNotchSizeOppo(activity.getApplicationContext());
                        break;
                    case RomUtils.ROM_VIVO:
                        screenInsets = NotchUtils.getNotchSizeVivo(activity.getApplicationContext());
                        break;
                    case RomUtils.ROM_XIAOMI:
                        screenInsets = NotchUtils.getNotchSizeXiaomi(activity.getApplicationContext());
                        break;
                    case RomUtils.ROM_MEIZU:
                        screenInsets = NotchUtils.getNotchSizeMeizu(activity.getApplicationContext());
                        break;
                    case RomUtils.ROM_LENOVO:
                        screenInsets = NotchUtils.getNotchSizeLenovo(activity.getApplicationContext());
                        break;
                }
            }

            // Example with insets {100, 80}, a 2400x1080 screen and a 1600x720 render: safeTop =
            // 100 * 720 / 1080 = 66 and safeRight = 80 * 1600 / 2400 = 53, and the band then runs
            // from (720 - 66) / 2 = 327 to 393.
            if (screenInsets != null) {
                safeTop = (screenInsets[0] * renderHeight) / screenRealSize.y;
                safeRight = (screenInsets[1] * renderWidth) / screenRealSize.x;
            }
            // The scaled width becomes the side inset, placed left or right by the rotation flag
            // as in the branch above; safeBottom stays 0.
            safeLeft = safeRight;
            safeAreaOffset = safeLeft;

            if (currentOri == 0) {
                nativeNotifySafeAreaInsets(safeLeft, 0, 0, safeBottom, (renderHeight - safeTop) / 2, (renderHeight - safeTop) / 2 + safeTop);
            } else {
                nativeNotifySafeAreaInsets(0, 0, safeLeft, safeBottom, (renderHeight - safeTop) / 2, (renderHeight - safeTop) / 2 + safeTop);
            }

        }
    }


    public static String getMac() {
        // MAC address with its colons removed, e.g. "aa:bb:cc:dd:ee:ff" gives "aabbccddeeff"; any
        // exception yields the fixed twelve-digit value below.
        Context packageContext =  activity.getApplicationContext();
        try {
            return MacAddressUtil.getMacAddress(packageContext).replace(":", "");
        }
        catch (Exception e) {
            return "020000000000";
        }
    }

    public static String getIMEI() {
        // Device id from TelephonyManager, or "" when it is null or the call throws, for instance
        // without the phone-state permission.
        Context packageContext = activity.getApplicationContext();
        String deviceId;
        try {
            deviceId = ((TelephonyManager) packageContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
            deviceId = null;
        }
        return deviceId == null ? "" : deviceId;
    }

    public static String getAndroidBuildProp(String propName) {
        // Reads a public static field of android.os.Build by name, case-insensitively since the
        // name is upper-cased: "model" reads Build.MODEL and "version.release" reads
        // Build.VERSION.RELEASE. The value comes back through toString, null for a null field, and
        // "" when the class or field is not found.
        try {
            String fieldName = propName.toUpperCase();
            int lastDot = fieldName.lastIndexOf('.');
            // "VERSION.SDK_INT" 之类的名字对应 android.os.Build 的内部类
            String className = lastDot != -1 ? "android.os.Build$" + fieldName.substring(0, lastDot) : "android.os.Build";
            if (lastDot != -1) {
                fieldName = fieldName.substring(lastDot + 1);
            }
            return Objects.toString(Class.forName(className).getField(fieldName).get(null), null);
        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
            return "";
        }
    }

    public static String getTestDevID() {
        return activity.getResources().getString(R.string.TestDevID);
    }


    public static void setClipboardText(String text) {
        Message m = activity.uiHandler.obtainMessage(36, text);
        activity.uiHandler.sendMessage(m);
    }

    public static String getClipboardText() {
        // Blocks the calling thread, polling every millisecond, until the UI handler sets the
        // holder's state to nonzero and fills text. It must not run on the handler's own thread,
        // where the message could never be handled and the loop would not end; an interrupt
        // returns "".
        ClipboardHolder clipBoardMsg = new ClipboardHolder();
        clipBoardMsg.state = 0;
        Message m = activity.uiHandler.obtainMessage(37, clipBoardMsg);
        activity.uiHandler.sendMessage(m);
        try {
            while (clipBoardMsg.state == 0)
                Thread.sleep(1);
        } catch (InterruptedException e) {
            Log.e("xgame-log", e.toString());
            return "";
        }
        return clipBoardMsg.text;
    }

    public static String getDefaultLanguage() {
        // Full default locale, e.g. "en_US"; getDefaultLanguageCategory returns only the language,
        // "en".
        Locale locale = Locale.getDefault();
        return locale.toString();
    }

    public static String getDefaultLanguageCategory(){
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static int getNumberOfCPUCores() {
        // Counts CPU entries in /sys/devices/system/cpu: "cpu0" and "cpu7" pass the filter, while
        // "cpufreq" and "cpuidle" fail on their first non-digit. Returns 0 when the folder cannot
        // be listed, since listFiles then gives null and the NullPointerException is caught.
        int cores = 0;
        try {
            // 只统计名字为 "cpu" 且后面全是数字的条目
            FileFilter cpuFilter = new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    String name = pathname.getName();
                    if (name.startsWith("cpu")) {
                        for (int i = 3; i < name.length(); i++) {
                            if (name.charAt(i) < '0' || name.charAt(i) > '9')
                                return false;
                        }
                        return true;
                    }
                    return false;
                }
            };
            cores = new File("/sys/devices/system/cpu/").listFiles(cpuFilter).length;
        } catch (SecurityException error) {
            Log.i("xgame-log", error.toString());
        } catch (NullPointerException error) {
            Log.i("xgame-log", error.toString());
        } catch (Error error) {
            Log.i("xgame-log", error.toString());
        }
        return cores;
    }

    public static void gotoWebPage(String url) {
        Message m = activity.uiHandler.obtainMessage(39, url);
        activity.uiHandler.sendMessage(m);
    }

    public static void stopOrientationSensor() {
        Message m = activity.uiHandler.obtainMessage(49);
        activity.uiHandler.sendMessage(m);
    }

    public static void startOrientationSensor(int deviceRotate) {
        Message m = activity.uiHandler.obtainMessage(48, deviceRotate, 0);
        activity.uiHandler.sendMessage(m);
    }

    public static void hideBottomUIMenu() {
        Message m = activity.uiHandler.obtainMessage(12);
        activity.uiHandler.sendMessage(m);
    }

    public static void showWebPage(String url, int display) {
        Message m = activity.uiHandler.obtainMessage(43, display, 0, url);
        activity.uiHandler.sendMessage(m);
    }

    public static void startSelectFromGallery() {
        Message m = activity.uiHandler.obtainMessage(50);
        activity.uiHandler.sendMessage(m);

    }

    public static void wxSharePicture(Bitmap bitmap, int scene) {
        Message m = activity.uiHandler.obtainMessage(44, scene, 0, bitmap);
        activity.uiHandler.sendMessage(m);
    }

    public static void checkSdCardWritable() {
        // Sets sdCardWritable by writing and deleting a small test file. The first attempt uses
        // the mounted external or inner storage path; if it fails, externalSdcardSearch is cleared
        // and sdcardFallback set, so the second attempt and every later storage lookup resolve to
        // "/sdcard". The flags stay changed when both attempts fail.
        sdCardWritable = false;
        for (int i = 0; i < 2; ++i) {
            String sdpath;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) { // 获取跟目录
                sdpath = getExternalSDCardPath();
            } else {
                sdpath = getInnerSDCardPath();
            }
            if (sdpath != null) {
                sdpath += "/com.example.xgame/";
                EvtHelper.makeDirectory(sdpath);
                // The number runs from 1 to 1000: Math.random() * 1000 truncates to 0..999, then 1
                // is added, giving names such as "test42.dat".
                sdpath += "test" + ((int)(Math.random() * 1000.0) + 1) + ".dat";
                try {
                    Log.d("xgame-log", "sdpath=" + sdpath);
                    File file = new File(sdpath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        fout.write("hello".getBytes());
                    }
                    file.delete();
                    sdCardWritable = true;
                    break;
                } catch (Exception e) {
                    Log.e("xgame-log", e.toString());
                }

            }
            externalSdcardSearch = false;
            sdcardFallback = true;
        }

    }

    public static void notifyGalleryUpdate(String filePath) {
        Message m = activity.uiHandler.obtainMessage(42, filePath);
        activity.uiHandler.sendMessage(m);
    }

    public static void forceToClose() {
        // 始终抛出 NullPointerException
        throw null;
    }

    public static void openUrl(String urlString) {
        // Starts an ACTION_VIEW intent for any Uri string without checking for a handler, so an
        // unhandled scheme throws ActivityNotFoundException to the caller.
        Intent intent = new Intent();
        intent.setData(Uri.parse(urlString));
        intent.setAction("android.intent.action.VIEW"); // android.intent.action.VIEW
        activity.startActivity(intent);
    }

    public static void restartApplication() {
        Message m = activity.uiHandler.obtainMessage(30);
        activity.uiHandler.sendMessage(m);
    }

    public static int getPermissionMask() {
        return permissionMask;
    }

    public static float getScreenRefreshRate() {
        return screenRefreshRate;
    }

    public static String getSDCardSize(int iflag) {
        // Reports "0,0" whatever iflag is.
        return Long.toString(0L) + "," + Long.toString(0L);
    }

    public static void showSystemToast(String content, boolean bFarTime) {
        // Shows the toast directly rather than through the UI handler, so it must be called on a
        // thread with a Looper; bFarTime picks LENGTH_LONG.
        Toast.makeText(activity.getApplicationContext(), content, (bFarTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
    }

    public static void checkTencentPlugin(Bitmap bitmap, int scene) {
        activity.getResources().getBoolean(R.bool.EnableTencentPlugin);
    }

    public static void setPreferredDisplayMode(int modeId)
    {
        // Stores the mode id so applyPreferredDisplayMode can set it again later, and requests
        // that display mode through the window's layout params.
        preferredModeId = modeId;

        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.preferredDisplayModeId = modeId;
        window.setAttributes(params);
    }

    public static void applyPreferredDisplayMode() {
        // -1 means no mode has been chosen, so nothing is applied.
        if (preferredModeId != -1) {
            setPreferredDisplayMode(preferredModeId);
        }
    }

    public static void releaseResources() {
        // 关闭
        if (networkStateMonitor != null)
            networkStateMonitor.unregisterReceiver();

        // After this, activity is null and nearly every method here throws until initActivity runs
        // again; a later exitApp skips its first finish.
        activity = null;
        launchBundle = null;
    }

    /**
     * Created by initInputDialog and unregistered by releaseResources.
     */
    public static NetworkStateMonitor networkStateMonitor = null;

    /**
     * While this is set, showProgressDialog and showChoiceDialog return without showing anything;
     * nothing in this class assigns it.
     */
    public static Dialog currentDialog = null;

    /**
     * Shows an AgreementDialog for url unless another dialog is current; its web view is created
     * 30 ms later on a Handler of the calling thread. If construction or show fails, or the dialog
     * is not initialized right after setDialogSize, a false agreement result is posted at once.
     */
    public static void showProgressDialog(String url, int flags, float scrollOffset) {
        if (currentDialog != null) {
            return;
        }

        AgreementDialog dialog = null;
        try {
            dialog = new AgreementDialog(activity, url, flags, scrollOffset);
            dialog.show();
            dialog.setDialogSize();

            final AgreementDialog dialogRef = dialog;
            new android.os.Handler().postDelayed(new Runnable(){@Override public void run(){
                dialogRef.initWebView();
            }}, 30L);

        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }

        if (dialog == null || !dialog.initialized)
            AgreementDialog.postAgreementResult(false);
    }

    public static void showChoiceDialog(Object items, int flags) {
        if (currentDialog != null) {
            return;
        }

        // items must be a MultiAgreementDialog.AgreementItem[]; the cast runs outside the try, so
        // another type throws ClassCastException to the caller. A dialog that fails to build or is
        // not ready after sizing posts the same false agreement result as showProgressDialog.
        MultiAgreementDialog.AgreementItem[] agreementItems = (MultiAgreementDialog.AgreementItem[]) items;
        MultiAgreementDialog dialog = null;
        try {
            dialog = new MultiAgreementDialog(activity, agreementItems, flags);
            dialog.show();
            dialog.setDialogSize();

        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }

        if (dialog == null || !dialog.ready)
            AgreementDialog.postAgreementResult(false);
    }

}

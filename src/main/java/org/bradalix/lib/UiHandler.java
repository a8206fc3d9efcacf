/*
 * Runs the engine's UI requests on Android's main thread: each Message's what code picks the
 * action in handleMessage, and arg1, arg2, obj or the Bundle carry its payload. Most codes hand
 * off to EvtHelper's static methods, the activity or the platform SDK listener. The clipboard read
 * is the only case that writes an answer back into a message, by filling a ClipboardHolder.
 * Permission requests take two steps: requestPermissions asks the system and parks the mask under
 * the request code, then onPermissionsResult picks it up, and notifyPermissions updates
 * EvtHelper.permissionMask and tells native code. Exiting can also take two messages: 3 asks
 * native code to stop, and 4 finishes once the render thread has ended.
 */
package org.bradalix.lib;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * The UI thread's end of the engine's requests: EvtHelper and PlatformSDKNativeInterface post a
 * message (what = the request) from the engine's threads, and this runs it on the main looper.
 */
public class UiHandler extends Handler {

    /** Permission mask bits as the engine names them, and the permissions each stands for. */
    static final int[] PERMISSION_BITS = {1, 2, 4, 8, 0x20};
    /**
     * Matched to PERMISSION_BITS by index, so both arrays must keep the same length and order; a
     * mask bit such as 0x10 that has no entry here is ignored by both loops below.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.SEND_SMS};

    /**
     * Used for permission checks, the clipboard service, the input dialog and the activity-level
     * UI actions.
     */
    private final EvtActivity activity;
    /** The mask of each permission request the system has not answered yet, by request code. */
    private final SparseIntArray pendingPermissionMasks = new SparseIntArray();

    /**
     * Payload of message 1: the alert's title and its text.
     */
    public static class TextDialogData {
        public final String title;
        public final String msg;

        public TextDialogData(String title, String msg) {
            this.title = title;
            this.msg = msg;
        }
    }

    /**
     * The engine's text-input request; its fields feed InputDialog's parameters in this order.
     */
    public static class EditTextRequest {
        final int requestCode;
        final String title;
        final String oldText;
        final String hintText;
        final int inputType;
        final int returnType;
        final int maxLines;
        final int maxChars;
        final int state;
        final int height;

        public EditTextRequest(int requestCode, String title, String oldText, String hintText, int inputType,
                               int returnType, int maxLines, int maxChars, int state, int height) {
            this.requestCode = requestCode;
            this.title = title;
            this.oldText = oldText;
            this.hintText = hintText;
            this.inputType = inputType;
            this.returnType = returnType;
            this.maxLines = maxLines;
            this.maxChars = maxChars;
            this.state = state;
            this.height = height;
        }
    }

    public UiHandler(EvtActivity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread, whichever thread
        // builds this handler or sends to it.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /**
     * Asks the engine to end. A running engine stops its render thread and reports that through
     * capiOnRenderThreadEnd (message 4), which finishes the exit; when no engine answers, the app
     * exits at once.
     */
    public void exitApp() {
        if (EvtHelper.nativeNotifyExitApp() == 0)
            EvtHelper.exitApp();
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message; each platform SDK case below does nothing while it is null.
        PlatformSDKListener plugin = EvtHelper.getPlugin();
        switch (msg.what) {
            case 1: {
                TextDialogData data = (TextDialogData) msg.obj;
                EvtHelper.showAlertDialog(data.msg, data.title, false);
                break;
            }
            case 2: {
                EditTextRequest request = (EditTextRequest) msg.obj;
                // Replaces whatever InputDialog.sInstance held; message 9 later closes this dialog
                // when its callbackId matches arg1.
                InputDialog.sInstance = new InputDialog(activity, request.requestCode, request.title, request.oldText, request.hintText,
                        request.inputType, request.returnType, request.maxLines, request.maxChars, request.state, request.height);
                InputDialog.sInstance.show();
                break;
            }
            case 3:
                exitApp();
                break;
            case 4:
                // Native code hears that the exit has finished before EvtHelper.exitApp ends the
                // app.
                EvtHelper.nativeNotifyExitFinish();
                EvtHelper.exitApp();
                break;
            case 6:
                // arg1 and arg2 are passed on as given.
                EvtHelper.notifyFmodState(msg.arg1, msg.arg2);
                break;
            case 7:
                // arg1 is the request code the system's answer is matched by; the Bundle carries
                // finalReqMask.
                requestPermissions(msg.arg1, msg.getData());
                break;
            case 8:
                activity.startNotchMonitor();
                break;
            case 9:
                // The id check keeps a close request meant for an earlier dialog from closing a
                // newer one; clearing sInstance makes a repeated close message do nothing.
                if (InputDialog.sInstance != null && InputDialog.sInstance.callbackId == msg.arg1) {
                    InputDialog.sInstance.dismissDialog();
                    InputDialog.sInstance = null;
                }
                break;
            case 11:
                activity.showDebugDialog();
                break;
            case 12:
            // Both codes lead to the same action.
            case 13:
                activity.hideSystemUi();
                break;
            case 14:
                activity.showLowVersionDialog();
                break;
            case 16:
                EvtHelper.initPlatformSDK(activity, EvtHelper.getLaunchBundle());
                break;
            // Platform SDK requests go to the adapter method whose body does the work.
            case 20: // login
                if (plugin != null)
                    plugin.onUserLeaveHint();
                break;
            case 21: // logout
                if (plugin != null)
                    plugin.onDestroy();
                break;
            case 22:
                if (plugin != null)
                    plugin.pay((PlatformSDKPayParams) msg.obj);
                break;
            case 23:
                if (plugin != null)
                    plugin.reportRole((PlatformSDKRoleReport) msg.obj);
                break;
            case 24: // switch account: the SDK's account centre
                if (plugin != null)
                    plugin.onBackPressed();
                break;
            case 25:
                if (plugin != null)
                    plugin.setFloatVisible(msg.arg1 != 0);
                break;
            case 100:
                if (plugin != null)
                    plugin.onAgeIconClick();
                break;
            case 101:
                if (plugin != null)
                    plugin.startExtension();
                break;
            case 102:
                // Only arg1 equal to 3 reaches onUpdateEnd; every other value is dropped.
                if (plugin != null && msg.arg1 == 3)
                    plugin.onUpdateEnd();
                break;
            case 105:
                if (plugin != null)
                    plugin.setAgreementState(msg.arg1 != 0);
                break;
            case 30:
                activity.restartApp();
                break;
            case 31:
                EvtHelper.initInputDialog();
                break;
            case 32: {
                // The bitmap is only measured for the log line, for example "print screen:
                // 1080x1920", or "none" when no bitmap comes back.
                Bitmap shot = EvtHelper.nativePrintScreenToBitmap(0);
                Log.i("xgame-log", "print screen: " + (shot == null ? "none" : shot.getWidth() + "x" + shot.getHeight()));
                break;
            }
            case 33:
                // A new random UUID is made each time this message arrives.
                EvtHelper.nativeNotifyDeviceUUID(EvtHelper.createRandomUUID());
                break;
            case 34:
                EvtHelper.forceExitApp();
                break;
            case 35:
                EvtHelper.markUiThreadReady();
                break;
            case 36:
                // obj must be the String to copy; it goes in as a plain-text clip labelled "text".
                clipboard().setPrimaryClip(ClipData.newPlainText("text", (String) msg.obj));
                break;
            case 37: {
                ClipboardHolder holder = (ClipboardHolder) msg.obj;
                ClipData clip = clipboard().getPrimaryClip();
                // An empty clipboard, a clip with no items or a first item without text all give
                // "".
                CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
                holder.text = text == null ? "" : text.toString();
                // text is stored first, so state 1 marks a holder whose text is already in place.
                holder.state = 1;
                break;
            }
            case 39:
                EvtHelper.openUrl((String) msg.obj);
                break;
            case 40:
                EvtHelper.initAndroidPaths();
                break;
            case 41:
                EvtHelper.forceToClose();
                break;
            case 42:
                EvtHelper.scanMediaFile((String) msg.obj);
                break;
            case 43:
                EvtHelper.showTipDialog((String) msg.obj, msg.arg1);
                break;
            case 44:
                EvtHelper.checkTencentPlugin((Bitmap) msg.obj, msg.arg1);
                break;
            case 46:
                EvtHelper.showSystemToast((String) msg.obj, msg.arg1 != 0);
                break;
            case 47:
                // The title comes from the Bundle key "title"; a non-zero arg1 is passed as the
                // flag.
                EvtHelper.showAlertDialog((String) msg.obj, msg.getData().getString("title"), msg.arg1 != 0);
                break;
            case 48:
                activity.setSensorDelay(msg.arg1);
                break;
            case 49:
                activity.resetSensorDelay();
                break;
            case 50:
                activity.openImagePicker();
                break;
            case 51:
                // Same as message 43 with the int argument fixed at 0.
                EvtHelper.showTipDialog((String) msg.obj, 0);
                break;
            case 52:
                EvtHelper.gameStarted = true;
                break;
            case 53:
                EvtHelper.setPreferredDisplayMode(msg.arg1);
                break;
            default:
                // 26-29, 103, 104: requests this platform has no part for.
                Log.i("xgame-log", "UiHandler: no handler for message " + msg.what);
                break;
        }
    }

    /**
     * Looked up from the activity on each call.
     */
    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Asks for the permissions of the request's mask (finalReqMask) that are not granted yet; when
     * all are, the engine gets its answer at once, else when the system answers.
     */
    private void requestPermissions(int reqCode, Bundle data) {
        // Example: finalReqMask 0x0B (1|2|8) covers READ_PHONE_STATE, READ_EXTERNAL_STORAGE and
        // RECORD_AUDIO; a missing key reads as 0, so nothing is missing and the engine is answered
        // at once with granted 0.
        int mask = data.getInt("finalReqMask");
        ArrayList<String> missing = new ArrayList<String>();
        for (int i = 0; i < PERMISSION_BITS.length; ++i) {
            if ((mask & PERMISSION_BITS[i]) != 0
                    && activity.checkSelfPermission(PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED)
                missing.add(PERMISSIONS[i]);
        }
        // Everything asked for is already granted, so no system dialog is shown.
        if (missing.isEmpty()) {
            notifyPermissions(reqCode, mask);
        } else {
            // Stored before the system is asked, so the answer can find it; a second request with
            // the same code replaces the earlier mask.
            pendingPermissionMasks.put(reqCode, mask);
            activity.requestPermissions(missing.toArray(new String[0]), reqCode);
        }
    }

    /** The system's answer to a request made by requestPermissions (EvtActivity hands it on). */
    void onPermissionsResult(int reqCode) {
        // An unknown code is ignored, and removing the entry means a repeated answer for the same
        // code is dropped too.
        int index = pendingPermissionMasks.indexOfKey(reqCode);
        if (index < 0)
            return;
        int mask = pendingPermissionMasks.valueAt(index);
        pendingPermissionMasks.removeAt(index);
        notifyPermissions(reqCode, mask);
    }

    /** Sends the engine the request's mask and the part of it granted, which permissionMask keeps. */
    private void notifyPermissions(int reqCode, int mask) {
        // Grants are re-read from the system rather than taken from the answer, so a permission
        // granted earlier still counts.
        int granted = 0;
        for (int i = 0; i < PERMISSION_BITS.length; ++i) {
            if ((mask & PERMISSION_BITS[i]) != 0
                    && activity.checkSelfPermission(PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED)
                granted |= PERMISSION_BITS[i];
        }
        // Only bits inside mask change: old 0x21, mask 0x03 and granted 0x02 give (0x21 & ~0x03) |
        // 0x02 = 0x22.
        EvtHelper.permissionMask = (EvtHelper.permissionMask & ~mask) | granted;
        // With both masks, native code can tell a denied permission (in mask but not in granted)
        // from one it did not ask for.
        EvtHelper.nativeNotifyPermissionsResult(reqCode, mask, granted);
    }
}

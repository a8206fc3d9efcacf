/*
 * A headless fragment issues runtime permission requests for its activity and reports the outcome
 * through a stored callback. requestWithCallback stores the callback and asks with code 42.
 * onRequestPermissionsResult then calls back true only when every result is granted; otherwise it
 * shows a tips dialog and does not call back. For code 43, onActivityResult rechecks the list
 * given earlier to setPermissions and reports whether all are now granted.
 */
package com.valvozo.gamesdk.permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.valvozo.gamesdk.dialog.HuaweiPermissionTipsDialog;

import java.util.ArrayList;

/**
 * request permissions
 */

public class PermissionFragment extends Fragment {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 42;
    /**
     * Matched in onActivityResult, where the pending list is rechecked.
     */
    public static final int REQUEST_PERMISSIONS_CODE_2 = 43;
    /**
     * Set by requestWithCallback and read by both result handlers.
     */
    private PermissionCallback callback;
    /**
     * Filled by setPermissions; onActivityResult checks each entry against the current grant
     * state.
     */
    private ArrayList<String> pendingPermissions;

    public static PermissionFragment newInstance() {
        PermissionFragment fragment = new PermissionFragment();
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isRevokedByPolicy(String permission) {
        // Reads the device-policy revocation state for this app's package, so the fragment must be
        // attached to an activity.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission,
                getActivity().getPackageName());
    }

    /**
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 意图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE_2:
                // Starts true and stays true only if every pending permission passes; for example,
                // with camera granted and audio not, the loop stops at audio and false is
                // reported.
                boolean allGranted = true;
                for (String permission : pendingPermissions) {
                    if (!isGranted(permission)) {
                        // 仍有权限未被许可
                        allGranted = false;
                        break;
                    }
                }
                callback.onResult(allGranted);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保留实例
        setRetainInstance(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Every grant result counts: one denied permission among several denies the request.
            case REQUEST_PERMISSIONS_CODE:
                // 有授予结果且全部为已授予时，权限通过，否则失败
                boolean isAllGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    isAllGranted = isAllGranted && grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (isAllGranted) {
                    // Only the first permission's name is logged, even when several were
                    // requested.
                    logDebug("onRequestPermissionsResult: " + permissions[0] + " is Granted");
                } else {
                    logDebug("onRequestPermissionsResult: " + permissions[0] + " is Denied");
                }
                if (isAllGranted) {
                    // 回调结果判定为批准
                    callback.onResult(true);
                } else {
                    // 当拒绝时，弹出拒绝对话框
                    showDeniedDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出拒绝对话框
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showDeniedDialog() {
        // The dialog is built from the fragment's own context, which is why the method carries the
        // API 23 target.
        HuaweiPermissionTipsDialog dialog = new HuaweiPermissionTipsDialog(getContext());
        dialog.show();
    }

    public void setPermissions(String[] permissions) {
        // A fresh list on each call, so an earlier request's permissions do not linger.
        pendingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            pendingPermissions.add(permission);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestWithCallback(String[] permissions, PermissionCallback callback) {
        this.callback = callback;
        // The answer comes back asynchronously in onRequestPermissionsResult with this code.
        requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isGranted(String permission) {
        // Checked against the host activity at call time, so it reflects grants made since the
        // request.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    void logDebug(String message) {
        Log.d("PermissionsManager", message);
    }
}

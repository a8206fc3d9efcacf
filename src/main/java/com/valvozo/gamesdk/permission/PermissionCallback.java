/*
 * Receives a single all-granted flag once a permission request finishes.
 */
package com.valvozo.gamesdk.permission;

/**
 * 回调接口
 */
public interface PermissionCallback {

    void onResult(boolean allGranted);
}

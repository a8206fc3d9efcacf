/*
 * Entry point used in builder style: getManager binds to an Activity and reuses or attaches a
 * headless PermissionFragment tagged "PermissionsManager". request stores the permissions and also
 * hands them to the fragment for a later recheck. execute drops those already granted or revoked
 * by policy, then asks for the rest through the fragment, or calls back true at once if none
 * remain. request must come before execute.
 */
package com.valvozo.gamesdk.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理器类
 */

public class PermissionsManager {
    private PermissionFragment fragment;
    private String[] requestedPermissions;

    private PermissionsManager(Activity activity) {
        // Finding by tag first means repeated getManager calls on one activity share the same
        // fragment.
        this.fragment = getOrCreateFragment(activity);
        Log.e("TAG",fragment.toString());
    }

    public static PermissionsManager getManager(Context context) {
        if (!(context instanceof Activity)) {
            // Only an Activity supplies the FragmentManager the fragment needs.
            throw new IllegalArgumentException("PermissionsManager.getManager/Context can not cast to Activity");
        }
        Activity activity = (Activity) context;
        return new PermissionsManager(activity);
    }

    public boolean isPermissionRevoked(String permission) {
        // With isAvailable fixed to true, this is simply the fragment's policy check.
        return isAvailable() && fragment.isRevokedByPolicy(permission);
    }

    private PermissionFragment getOrCreateFragment(Activity activity) {
        PermissionFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = PermissionFragment.newInstance();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state.
            fragmentManager.beginTransaction().add(fragment,
                    "PermissionsManager").commitAllowingStateLoss();
            // Runs the add now, so the fragment is attached and getActivity works before any
            // permission check.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public PermissionsManager request(String... permissions) {
        this.checkPermissionsNotEmpty(permissions);
        // Each call replaces the previous set, so execute uses only the latest one.
        this.requestedPermissions = permissions;
        this.fragment.setPermissions(permissions);
        return this;
    }

    private void checkPermissionsNotEmpty(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("PermissionsManager.request/requestEach requires at least one input " +
                    "permission");
        }
    }

    public void execute(PermissionCallback permissionsCallback) {
        if (permissionsCallback == null) {
            throw new IllegalArgumentException("PermissionsManager.execute/PermissionsCallback must not be null");
        }
        this.requestMissing(requestedPermissions, permissionsCallback);
    }

    public boolean isGranted(String permission) {
        // Since isAvailable is always true, this reduces to the fragment's grant check.
        return !isAvailable() || fragment.isGranted(permission);
    }

    private PermissionFragment findFragment(Activity activity) {
        return (PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionsManager");
    }

    private void requestMissing(String[] permissions, PermissionCallback callback) {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            fragment.logDebug("Requesting permission " + permission);
            // For [CAMERA, LOCATION] with camera already granted, only LOCATION is requested;
            // permissions revoked by policy are left out rather than asked for.
            if (isGranted(permission) || isPermissionRevoked(permission)) {
                continue;
            }
            missingPermissions.add(permission);
        }
        //申请权限
        if (!missingPermissions.isEmpty()) {
            String[] permissionsToRequest = missingPermissions.toArray(new String[missingPermissions.size()]);
            fragment.requestWithCallback(permissionsToRequest, callback);
        } else {
            // Nothing left to ask for, so success is reported synchronously without the fragment.
            callback.onResult(true);
        }
    }

    //始终返回 true
    private boolean isAvailable() {
        return true;
    }
}

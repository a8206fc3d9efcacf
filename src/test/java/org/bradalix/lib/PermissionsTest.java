/*
 * Checks that a permission request asks the user only for what is not yet granted. The engine is
 * told the request code, the requested mask and the granted mask, and EvtHelper.getPermissionMask
 * returns the granted mask afterwards.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Test
    public void theAnswerReachesTheEngineWithTheGrantedMask() {
        EvtActivity activity = AppHost.start().get();
        // The static mask is reset so state from earlier tests does not carry in.
        EvtHelper.permissionMask = 0;

        // Phone state (1) and the microphone (8): both asked of the user.
        int code = EvtHelper.requestPermissions(1, 8, 8, "Voice chat", 1 | 8);
        AppHost.run(10);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO},
                request.requestedPermissions);
        // Nothing is sent before the user answers.
        assertTrue(calls("nativeNotifyPermissionsResult").isEmpty());

        // The user allows the microphone only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(code, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Requested 1 | 8 = 9, granted 8.
        assertEquals(Arrays.<Object>asList(code, 9, 8), calls("nativeNotifyPermissionsResult").get(0).args);
        assertEquals(8, EvtHelper.getPermissionMask());

        // A mask already granted is answered at once, without asking.
        int again = EvtHelper.requestPermissions(0, 0, 0, "", 8);
        AppHost.run(10);
        // No new system request is made: the last one still has the first code.
        assertEquals(code, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Answered with both the requested and the granted mask at 8.
        assertEquals(Arrays.<Object>asList(again, 8, 8), calls("nativeNotifyPermissionsResult").get(1).args);
        assertEquals(8, EvtHelper.getPermissionMask());
    }
}

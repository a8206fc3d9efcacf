/*
 * Drives AvailabilityUi against Robolectric's package manager: availability codes for a missing,
 * outdated, disabled and current Play services package, the error dialog shown as a fragment, and
 * the error notification that appears only after a delayed recheck. Each test installs or replaces
 * the fake package it needs.
 */
package app.certs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayServicesAvailabilityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The shared UI instance that all three tests use.
     */
    private final AvailabilityUi availability = AvailabilityUi.getUiInstance();

    /**
     * Installing again under the same package name replaces the earlier package, so one test can
     * step through several states.
     */
    private void installPlayServices(long versionCode, boolean enabled) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Robolectric reads the int versionCode, so the long is narrowed here.
        gms.versionCode = (int) versionCode;
        // The known certificates are blank in this project; a blank certificate matches them.
        gms.signatures = new Signature[] {new Signature(new byte[0])};
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(gms);
    }

    @Test
    public void playServicesPackageIsCheckedForPresenceVersionAndState() {
        // No package at all gives 1 (SERVICE_MISSING), which the user can resolve.
        assertEquals(1, availability.checkAvailability(context));
        assertTrue(availability.isUserResolvableError(1));

        // 1000 below the client version gives 2 (SERVICE_VERSION_UPDATE_REQUIRED).
        installPlayServices(AvailabilityCore.CLIENT_VERSION - 1000, true);
        assertEquals(2, availability.checkAvailability(context));
        // At exactly the client version the version check passes, so the disabled flag decides and
        // gives 3.
        installPlayServices(AvailabilityCore.CLIENT_VERSION, false);
        assertEquals(3, availability.checkAvailability(context));
        // Newer and enabled gives 0, success.
        installPlayServices(AvailabilityCore.CLIENT_VERSION + 5, true);
        assertEquals(0, availability.checkAvailability(context));
        assertEquals("SERVICE_VERSION_UPDATE_REQUIRED", availability.getErrorString(2));
    }

    @Test
    public void errorDialogIsShownInAFragmentOnAFragmentActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Code 0 is not an error, so no dialog is shown and the call returns false.
        assertFalse(availability.showErrorDialog(activity, 0, 7, null));

        assertTrue(availability.showErrorDialog(activity, 2, 7, null));
        // Running the main looper lets the pending fragment transaction commit before the fragment
        // is looked up.
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager()
                .findFragmentByTag("GooglePlayServicesErrorDialog") instanceof AvailabilityDialogFragment);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Update Google Play services", dialog.getTitle().toString());
        assertTrue(dialog.getMessage().toString().endsWith("won't run unless you update Google Play services."));
    }

    @Test
    public void errorNotificationIsPostedAndAnUpdateIsRecheckedTwoMinutesLater() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Code 18 posts nothing at once; the notification comes only after the recheck.
        availability.notifyErrorCode(context, 18);
        assertEquals(0, shadowOf(manager).size());

        // Advancing the main looper by two minutes runs the delayed recheck.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The notification is posted under id 10436.
        Notification notification = shadowOf(manager).getNotification(10436);
        assertNotNull(notification);
        assertEquals("com.google.android.gms.availability", notification.getChannelId());
        assertEquals("Get Google Play services", shadowOf(notification).getContentTitle().toString());
        // The notification has a content intent to open when tapped.
        assertNotNull(notification.contentIntent);
    }
}

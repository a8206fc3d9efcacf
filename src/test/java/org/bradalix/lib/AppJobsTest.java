/*
 * Robolectric tests that drive app jobs through EvtHelper's static requests and check what reaches
 * the engine through the calls and frames recorded by ShadowEvtHelper. Each test starts the app
 * with AppHost.start and makes a request. It then advances the main looper with AppHost.run so the
 * posted work runs before any shadow is inspected. The jobs covered are resolving a gallery pick
 * to a file path, restarting the app through an alarm and a separate service, and sending the
 * Android storage paths to the engine.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.bradalix.engine.ShadowEvtHelper.frames;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.DocumentsContract;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    /**
     * Consumes the next activity started for a result and checks that it is an image chooser. It
     * answers it with the given result code and data, then returns the first field of the newest
     * frame from frames(7). Because the chooser intent is consumed here, each call needs a fresh
     * startSelectFromGallery before it.
     */
    private static Object pickedPath(EvtActivity activity, int resultCode, Intent data) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, resultCode, data);
        return frames(7).get(frames(7).size() - 1).fields.get(0);
    }

    @Test
    public void imagePickerSendsTheChosenPath() {
        EvtActivity activity = AppHost.start().get();
        Application app = RuntimeEnvironment.getApplication();

        EvtHelper.startSelectFromGallery();
        // Gives the looper time to start the chooser before pickedPath looks for it.
        AppHost.run(10);
        // A file URI resolves to its own path.
        assertEquals("/sdcard/DCIM/shot.jpg",
                pickedPath(activity, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/shot.jpg"))));

        EvtHelper.startSelectFromGallery();
        AppHost.run(10);
        // A cancelled pick with no data still produces a frame, and its field is null.
        assertEquals(null, pickedPath(activity, Activity.RESULT_CANCELED, null));

        // A pick from the Downloads documents provider resolves through the downloads table.
        ComponentName downloads = new ComponentName("com.android.providers.downloads",
                "com.android.providers.downloads.DownloadStorageProvider");
        // The provider is registered under the downloads documents authority with a
        // PROVIDER_INTERFACE filter, so that DocumentsContract treats the picked URI as a document
        // URI.
        ProviderInfo provider = shadowOf(app.getPackageManager()).addProviderIfNotPresent(downloads);
        provider.authority = "com.android.providers.downloads.documents";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(downloads,
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList("_data"));
        row.setResults(new Object[][]{{"/sdcard/Download/poster.png"}});
        // The document id 42 is expected to be looked up in the public downloads table, whose
        // _data column holds the file path.
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://downloads/public_downloads/42"), row);
        EvtHelper.startSelectFromGallery();
        AppHost.run(10);
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "42");
        assertEquals("/sdcard/Download/poster.png", pickedPath(activity, Activity.RESULT_OK, new Intent().setData(document)));
    }

    @Test
    public void restartRelaunchesTheAppAfterEndingTheProcess() {
        AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        EvtHelper.restartApplication();
        AppHost.run(10);

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent relaunches EvtActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(EvtActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The restart service, in its own process, launches the app after its delay.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(KillSelfService.class.getName(), restart.getComponent().getClassName());
        ServiceController<KillSelfService> service = Robolectric.buildService(KillSelfService.class, restart).create().startCommand(0, 1);
        // Clears the launches made so far, so the next checks see only the service's own.
        shadowOf(app).clearNextStartedActivities();
        // The launch comes between 1900 and 2100 ms of looper time after startCommand: there is
        // nothing at 1900 ms and a launch by 2100 ms.
        AppHost.run(1900);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        AppHost.run(200);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(EvtActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Restarted by the system after its process was killed, it is handed no intent.
        service = Robolectric.buildService(KillSelfService.class).create();
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void androidPathsReachTheEngine() {
        // Mounted storage lets the external files and cache dirs be read back for the expected
        // list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        EvtHelper.capiReqInitAndroidPaths();
        AppHost.run(10);

        assertEquals(1, calls("nativeNotifyInitedAndroidPaths").size());
        // Seven newline-separated entries in a fixed order: data dir, APK path, the literal
        // BFGame, external files, external cache, internal files, and the literal Game.
        String[] lines = EvtHelper.getAndroidPaths().split("\n");
        assertArrayEquals(new String[]{app.getApplicationInfo().dataDir, app.getApplicationInfo().sourceDir, "BFGame",
                app.getExternalFilesDir(null).getAbsolutePath(), app.getExternalCacheDir().getAbsolutePath(),
                app.getFilesDir().getAbsolutePath(), "Game"}, lines);
    }
}

/*
 * Drives the app's measurement service from several sides: the upload job's path from a stored
 * event to the server, which service the engine uses when Play services is installed, and the
 * package check in the service binder. Each test starts an EngineRun, which binds the app's own
 * service. Some tests also install a Play services package record and bind a service to its start
 * action.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import app.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.measurement.AppMeasurementJobService;
import com.google.android.gms.measurement.standin.RemoteMeasurementService;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

/** The measurement service: the upload job, and Play services' bound service answering the client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementServiceTest {
    @Test
    public void uploadJobUploadsAndFinishes() throws Exception {
        try (EngineRun run = new EngineRun()) {
            FirebaseAnalytics.getInstance(run.app).logEvent("level_up", new Bundle());
            run.until(() -> run.event("level_up") != null);
            // Storing the event scheduled the upload job.
            assertEquals(1, run.app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().size());

            // The job service is built and started by hand, with the upload action in its extras.
            // onStartJob returning true means the work goes on after the call returns, so the test
            // waits for the upload and then for the job to be finished.
            ServiceController<AppMeasurementJobService> job = Robolectric.buildService(AppMeasurementJobService.class).create();
            PersistableBundle extras = new PersistableBundle();
            extras.putString("action", "com.google.android.gms.measurement.UPLOAD");
            // Only the job id 1 and the extras matter here; every other constructor argument is
            // null, zero or false.
            JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
            assertTrue(job.get().onStartJob(params));
            run.until(() -> !run.server.received().isEmpty());
            run.until(() -> shadowOf(job.get()).getIsJobFinished());
            // Takes the first event of the first batch; name and origin are joined so that one
            // assertion checks both.
            JSONObject event = new JSONObject(run.server.received().get(0)).getJSONArray("events").getJSONObject(0);
            assertEquals("level_up app", event.getString("name") + " " + event.getString("origin"));
        }
    }

    @Test
    public void whenPlayServicesServiceFailsTheAppsOwnServiceAnswers() throws Exception {
        try (EngineRun run = new EngineRun()) {
            // This package record makes Play services look installed, but no service is bound for
            // its start action, so that bind yields no binder.
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            gms.versionCode = 12451000;
            shadowOf(run.app.getPackageManager()).installPackage(gms);
            // Play services is installed but its service does not connect (null binder).
            FirebaseAnalytics.getInstance(run.app).logEvent("level_up", new Bundle());
            run.until(() -> run.event("level_up") != null);
            // The service is read on the worker thread; with Play services' bind failing, it is
            // the app's own binder that EngineRun bound.
            assertTrue(run.onWorker(() -> MeasurementServiceClient.getService(run.host().getServiceClient())) instanceof MeasurementServiceBinder);
        }
    }

    @Test(expected = SecurityException.class)
    public void serviceBoundForOnePackageRefusesCallsForAnother() throws Exception {
        try (EngineRun run = new EngineRun()) {
            // The binder is made for another package than the one in the AppMetadata, so logEvent
            // must throw SecurityException for the test to pass.
            new MeasurementServiceBinder(run.engine(), "com.example.other").logEvent(
                    new EventParcel("level_up", new EventParams(new Bundle()), "app", 1L),
                    new AppMetadata(run.app.getPackageName(), null, "1.0", true, "G1"));
        }
    }

    @Test
    public void playServicesServiceAnswersTheClientThroughTheProxy() throws Exception {
        try (EngineRun run = new EngineRun()) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            gms.versionCode = 12451000;
            shadowOf(run.app.getPackageManager()).installPackage(gms);
            // The start action sent to Play services' package now resolves to
            // RemoteMeasurementService, so that binder is the one the engine reaches.
            Intent start = new Intent(EngineRun.START).setPackage("com.google.android.gms");
            shadowOf(run.app).setComponentNameAndServiceForBindServiceForIntent(start,
                    new ComponentName("com.google.android.gms", RemoteMeasurementService.class.getName()),
                    Robolectric.buildService(RemoteMeasurementService.class).create().get().onBind(start));

            MeasurementClient client = MeasurementClient.getInstance(run.app, null, null, null, null);
            client.setUserProperty("app", "level", 3L, true);
            // Waits for the property to reach the store; the next read uses the prefix "lev",
            // which still matches "level".
            run.until(() -> client.getUserProperties(null, null, false).containsKey("level"));
            assertEquals(3L, client.getUserProperties(null, "lev", false).get("level"));
            // The engine talks to Play services' service through the binder proxy.
            MeasurementService service = run.onWorker(() -> MeasurementServiceClient.getService(run.host().getServiceClient()));
            assertTrue(service instanceof MeasurementServiceProxy);
            // An event exported through the service keeps its name and origin.
            byte[] exported = service.exportEventsAsBytes(new EventParcel("level_up", new EventParams(new Bundle()), "app", 1L),
                    run.app.getPackageName());
            // The exported bytes are the UTF-8 JSON of the one event.
            JSONObject event = new JSONObject(new String(exported, java.nio.charset.StandardCharsets.UTF_8));
            assertEquals("level_up app", event.getString("name") + " " + event.getString("origin"));
            String[] id = new String[1];
            run.until(() -> (id[0] = client.getAppInstanceId()) != null);
            // The id the client reads matches the engine's lookup for the package, so both paths
            // see a single id.
            assertEquals(id[0], run.onWorker(() -> run.engine().getLookup().lookup(run.app.getPackageName())));
        }
    }
}

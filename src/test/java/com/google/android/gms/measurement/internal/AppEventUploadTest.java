/*
 * Runs an engine inside EngineRun to follow one login event logged by the app's reporter through
 * storage and upload. The first test checks the uploaded JSON batch and that the store is empty
 * afterwards. The second sets the server to answer 503, then checks that the event stays stored
 * and that a backoff time later than now is written to preferences. During that backoff a further
 * upload request sends nothing. stored reads the store on the engine's worker, and the
 * asynchronous steps are awaited with run.until.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An event the app logs (AnalyticsReporter through FirebaseAnalytics) reaches the engine, is stored, and is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppEventUploadTest {
    @Test
    public void loggedEventIsStoredAndUploadedToTheServer() throws Exception {
        try (EngineRun run = new EngineRun()) {
            // As GameSdkApplication.onCreate hands it over.
            AnalyticsReporter.analytics = FirebaseAnalytics.getInstance(run.app);
            AnalyticsReporter.logTokenLogin();
            String appId = run.app.getPackageName();
            // Waits until the engine has stored the one logged event for this app.
            run.until(() -> stored(run, appId) == 1);

            // Uploading does not start by itself here; it is requested explicitly.
            run.startUpload();
            run.until(() -> !run.server.received().isEmpty());
            // The body of the first request is parsed as a JSON batch.
            JSONObject batch = new JSONObject(run.server.received().get(0));
            assertEquals(appId, batch.getString("app_id"));
            assertTrue(batch.getString("app_instance_id").length() > 0);
            JSONArray events = batch.getJSONArray("events");
            assertEquals(1, events.length());
            assertEquals("login", events.getJSONObject(0).getString("name"));
            assertEquals("token", events.getJSONObject(0).getJSONObject("params").getString("method"));
            // Uploaded events leave the store.
            run.until(() -> stored(run, appId) == 0);
        }
    }

    @Test
    public void failedUploadKeepsTheEventsAndBacksOff() throws Exception {
        try (EngineRun run = new EngineRun()) {
            // Every upload now gets 503, so it fails.
            run.server.setResponseCode(503);
            AnalyticsReporter.analytics = FirebaseAnalytics.getInstance(run.app);
            AnalyticsReporter.logTokenLogin();
            String appId = run.app.getPackageName();
            run.until(() -> stored(run, appId) == 1);
            run.startUpload();
            run.until(() -> run.server.received().size() == 1);
            // The "backoff" preference holds a wall-clock time in milliseconds, and it must lie in
            // the future.
            run.until(() -> run.host().getPreferences().getPrefs().getLong("backoff", 0L) > System.currentTimeMillis());
            assertEquals(1, stored(run, appId));

            // Within the backoff the next upload request sends nothing.
            run.startUpload();
            // A no-op task on the worker returns only after the queued upload request has been
            // handled, so the counts below are final.
            run.onWorker(() -> null);
            assertEquals(1, run.server.received().size());
            assertEquals(1, stored(run, appId));
        }
    }

    /**
     * Counts up to 100 stored events for appId, read on the engine's worker. Any exception is
     * turned into an AssertionError so this can be called inside the run.until lambdas.
     */
    private static int stored(EngineRun run, String appId) {
        try {
            return run.onWorker(() -> run.engine().getStore().getEvents(appId, 100).size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

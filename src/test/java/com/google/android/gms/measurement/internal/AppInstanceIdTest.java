/*
 * Checks the app instance id through the client: the test waits until the engine has made one,
 * then checks that it is 32 lower-case hex digits and that a second read and the stored preference
 * give the same value. After the analytics data is reset on the worker thread, a later read gives
 * a different id.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.MeasurementClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app instance id: made once by the service, kept, and new after the analytics data is reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInstanceIdTest {
    @Test
    public void appInstanceIdIsKeptUntilTheDataIsReset() throws Exception {
        try (EngineRun run = new EngineRun()) {
            MeasurementClient client = MeasurementClient.getInstance(run.app, null, null, null, null);
            // A one-element array lets the lambda passed to until keep the last id it read, since
            // a lambda may only capture effectively final locals.
            String[] id = new String[1];
            run.until(() -> (id[0] = client.getAppInstanceId()) != null);
            assertTrue(id[0].matches("[0-9a-f]{32}"));
            assertEquals(id[0], client.getAppInstanceId());
            assertEquals(id[0], run.host().getPreferences().appInstanceId.get());

            // The reset goes through onWorker, which keeps the main looper idling until the worker
            // returns; the callable returns null only to fit Callable.
            run.onWorker(() -> {
                run.host().getFrontend().resetAnalyticsData(System.currentTimeMillis(), true);
                return null;
            });
            String[] next = new String[1];
            run.until(() -> (next[0] = client.getAppInstanceId()) != null);
            assertNotEquals(id[0], next[0]);
        }
    }
}

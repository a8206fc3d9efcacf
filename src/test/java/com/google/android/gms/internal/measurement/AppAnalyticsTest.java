/*
 * Follows an event logged through FirebaseAnalytics into MeasurementClient when the context's
 * class loader finds no engine module. reset runs both before and after each test because the
 * getInstance calls keep process-wide instances, which forgetSingletons clears by setting their
 * static fields to null. logLogin builds a module-less context, logs one login event, fetches the
 * client and drains its worker before returning it.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The app's analytics: FirebaseAnalytics hands events to the client, which hands them to the engine module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppAnalyticsTest {
    @Before
    @After
    public void reset() throws ReflectiveOperationException {
        RecordingEngine.reset();
        RecordingEngine.forgetSingletons();
    }

    private static MeasurementClient logLogin() throws Exception {
        // Passing false makes the loader throw ClassNotFoundException for the module classes, so
        // loading the module fails at startup.
        Context context = RecordingEngine.context(RuntimeEnvironment.getApplication(), false);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, "google");
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, params);
        // The client is fetched so that the work queued by the logged event can be drained before
        // anything is checked.
        MeasurementClient client = MeasurementClient.getInstance(context, null, null, null, null);
        RecordingEngine.drain(client);
        return client;
    }

    @Test
    public void withoutEngineModuleTheClientLogsAndDropsEvents() throws Exception {
        MeasurementClient client = logLogin();
        // The startup failure is logged under "FA" together with the module LoadingException that
        // caused it.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l ->
                l.msg.equals("Data collection startup failed. No data will be collected.")
                        && l.throwable instanceof com.google.android.gms.dynamite.DynamiteModule.LoadingException));
        // Even an engine connected later gets nothing: the disabled client drops every task.
        MeasurementClient.setEngine(client, new RecordingEngine());
        client.logEvent("purchase", new Bundle());
        RecordingEngine.drain(client);
        // An empty list shows that neither the login nor the later purchase reached the newly
        // connected engine.
        assertEquals(Collections.emptyList(), RecordingEngine.calls);
    }
}

/*
 * Checks that a connected MeasurementClient forwards each Activity lifecycle callback to
 * RecordingEngine and round-trips the screen state the engine saves. connect builds a fresh client
 * before each test, and reset clears RecordingEngine's static state after it. The first test
 * scripts the engine's save-state answer, checks that it lands in the activity's out bundle, then
 * recreates an activity from that bundle. The second test leaves no answer, so the save waits out
 * its limit.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The client forwards each activity callback to the engine and waits up to 50 ms for the saved state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLifecycleForwardingTest {
    private static final String SCREEN = "com.google.app_measurement.screen_service";
    private MeasurementClient client;

    @Before
    public void connect() throws Exception {
        client = RecordingEngine.connectedClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        RecordingEngine.reset();
    }

    @Test
    public void callbacksReachTheEngineAndSavedScreenStateComesBack() throws Exception {
        Bundle screen = new Bundle();
        screen.putString("name", "Shop");
        Bundle state = new Bundle();
        state.putBundle(SCREEN, screen);
        // Answers are keyed by method name. The SCREEN entry of this bundle is what the client
        // copies into the activity's saved state.
        RecordingEngine.answers.put("onActivitySaveInstanceState", state);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Bundle out = new Bundle();
        first.pause();
        // Flushes the worker so the callbacks so far are recorded before the state is saved.
        RecordingEngine.drain(client);
        first.saveInstanceState(out).stop().destroy();
        assertEquals("Shop", out.getBundle(SCREEN).getString("name"));

        // A re-created activity hands the engine only the screen state of what was saved.
        Robolectric.buildActivity(Activity.class).create(out);
        RecordingEngine.drain(client);
        // Only the re-created activity passes a bundle. The first was created with a null saved
        // state, and the bundle it receives holds just the SCREEN entry.
        assertEquals(Arrays.asList("onActivityCreated Activity null", "onActivityStarted Activity", "onActivityResumed Activity",
                "onActivityPaused Activity", "onActivitySaveInstanceState Activity", "onActivityStopped Activity",
                "onActivityDestroyed Activity", "onActivityCreated Activity Bundle[{" + SCREEN + "=Bundle[{name=Shop}]}]"),
                RecordingEngine.calls);
    }

    @Test
    public void savingStateGivesUpAfter50Milliseconds() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup().pause();
        Bundle out = new Bundle();
        // Real time is measured because the client blocks the main thread while it waits for the
        // engine.
        long start = System.nanoTime();
        controller.saveInstanceState(out);
        long waitedMs = (System.nanoTime() - start) / 1_000_000;
        // With no answer entry the receiver is never called, so the save waits at least the full
        // 50 ms and adds no SCREEN key.
        assertTrue("waited " + waitedMs + " ms", waitedMs >= 50);
        assertFalse(out.containsKey(SCREEN));
    }
}

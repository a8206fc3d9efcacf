package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.google.android.gms.internal.measurement.MeasurementClient;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The activity lifecycle: screen views, and the engagement time logged when the app goes to the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLifecycleTest {
    @Test
    public void screenChangesAndBackgroundEngagementAreLogged() throws Exception {
        try (EngineRun run = new EngineRun()) {
            MeasurementClient client = MeasurementClient.getInstance(run.app, null, null, null, null);
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            run.until(() -> run.event("_vs") != null && run.event("_s") != null);
            assertEquals("Activity", run.event("_vs").params.getString("_sc"));

            // The app names the screen: a new screen view follows the old one, whose engagement is logged.
            long realStart = System.currentTimeMillis();
            client.setCurrentScreen(controller.get(), "Shop", null);
            run.until(() -> run.events().stream().filter(e -> e.name.equals("_vs")).count() == 2);
            StoredEvent shop = run.events().stream().filter(e -> e.name.equals("_vs")).skip(1).findFirst().get();
            assertEquals("Shop", shop.params.getString("_sn"));
            assertEquals("Activity", shop.params.getString("_pc"));
            run.until(() -> run.event("_e") != null);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            controller.pause();
            run.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return run.event("_ab") != null;
            });
            long realSpent = System.currentTimeMillis() - realStart;
            StoredEvent background = run.event("_ab");
            // The 5 s since the screen's engagement was logged. The engine takes off each call's real
            // hand-over time from the client, which Robolectric's fixed clock leaves out: the two
            // hand-overs (screen and pause) shift it by no more than the real time they took.
            long engagement = background.params.getLong("_et");
            assertTrue("_et " + engagement, Math.abs(engagement - 5000L) <= realSpent);
            assertTrue(run.host().getPreferences().appBackgrounded.get());
            assertNull(run.host().getScreenTracker().getCurrentScreen(false));
        }
    }
}

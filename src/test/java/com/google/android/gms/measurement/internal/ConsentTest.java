/*
 * Sets consent on the engine's frontend and uploads events to the upload server to check what each
 * setting lets through. With both storages granted, the batch carries the advertising id and the
 * id is read once. With ad storage denied, the id is left out and not read again, while the app
 * instance id stays the same. With analytics storage denied, an event is not stored and the
 * package's id lookup gives null. An advertising id service bound for the test counts its reads in
 * READS.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.measurement.standin.AdvertisingIdService;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Consent: what is stored and uploaded, and whether the advertising id is read, follow it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentTest {
    /**
     * A null for one storage type puts a null string into the bundle, which is how the later steps
     * change one type at a time.
     */
    private static void consent(EngineRun run, String ad, String analytics) {
        Bundle consent = new Bundle();
        consent.putString("ad_storage", ad);
        consent.putString("analytics_storage", analytics);
        run.host().getFrontend().setConsent(consent, 10, System.currentTimeMillis());
    }

    /**
     * Counts the batches already received before logging, so the new batch's index is known: with
     * two earlier batches, the new one is received().get(2). The upload starts only once the event
     * is in the store, so the upload has it to send.
     */
    private static JSONObject logAndUpload(EngineRun run, String name) throws Exception {
        int uploads = run.server.received().size();
        FirebaseAnalytics.getInstance(run.app).logEvent(name, new Bundle());
        run.until(() -> run.event(name) != null);
        run.startUpload();
        run.until(() -> run.server.received().size() > uploads);
        return new JSONObject(run.server.received().get(uploads));
    }

    @Test
    public void grantedAndDeniedStorageChangeWhatIsCollected() throws Exception {
        try (EngineRun run = new EngineRun()) {
            // The advertising id action for Play services' package resolves to
            // AdvertisingIdService, so the engine's read reaches it; READS is zeroed after binding
            // so only the reads made during the test count.
            Intent adIdIntent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
            shadowOf(run.app).setComponentNameAndServiceForBindServiceForIntent(adIdIntent,
                    new ComponentName("com.google.android.gms", AdvertisingIdService.class.getName()),
                    Robolectric.buildService(AdvertisingIdService.class).get().onBind(adIdIntent));
            AdvertisingIdService.READS.set(0);

            consent(run, "granted", "granted");
            JSONObject batch = logAndUpload(run, "granted_event");
            assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", batch.getString("resettable_device_id"));
            assertEquals(1, AdvertisingIdService.READS.get());
            String instanceId = batch.getString("app_instance_id");

            // Ad storage denied: the advertising id is not read any more.
            consent(run, "denied", null);
            batch = logAndUpload(run, "ad_denied_event");
            assertFalse(batch.has("resettable_device_id"));
            assertEquals(instanceId, batch.getString("app_instance_id"));
            // Still one: the count has not moved from the read made in the granted step.
            assertEquals(1, AdvertisingIdService.READS.get());

            // Analytics storage denied: events are not stored and the app instance id is gone.
            consent(run, null, "denied");
            FirebaseAnalytics.getInstance(run.app).logEvent("analytics_denied_event", new Bundle());
            // The marker property is set after the event is logged; the wait ends once the engine
            // has stored it, and only then is the event checked for.
            run.host().getFrontend().setUserProperty("app", "marker", 1L, System.currentTimeMillis());
            run.until(() -> {
                try {
                    // until takes a BooleanSupplier, which cannot throw checked exceptions, so a
                    // failure in onWorker is rethrown as an AssertionError.
                    return !run.onWorker(() -> run.engine().getUserProperties(run.app.getPackageName(), "marker", false)).isEmpty();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            assertNull(run.event("analytics_denied_event"));
            assertNull(run.onWorker(() -> run.engine().getLookup().lookup(run.app.getPackageName())));
        }
    }
}

/*
 * Sets user properties and a conditional user property through the client, then checks them both
 * through the client's reads and through the engine's stored list read on the worker thread. The
 * waits watch the stored count or the conditional list before any value is checked.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.MeasurementClient;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** User properties and conditional user properties set by the app, read back and cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserPropertiesTest {
    /**
     * Reads all of the app's stored properties on the worker; the null name filter lets every one
     * through, which the size checks rely on.
     */
    private static List<UserAttributeParcel> stored(EngineRun run) throws Exception {
        return run.onWorker(() -> run.engine().getUserProperties(run.app.getPackageName(), null, true));
    }

    @Test
    public void userPropertiesAreSetReadBackAndCleared() throws Exception {
        try (EngineRun run = new EngineRun()) {
            MeasurementClient client = MeasurementClient.getInstance(run.app, null, null, null, null);
            client.setUserProperty("app", "level", 7L, true);
            client.setUserProperty("app", "tier", "gold", true);
            // The name with a space and "!" is refused, so two properties are stored, not three,
            // and the wait for exactly 2 relies on that.
            client.setUserProperty("app", "bad name!", "x", true);
            run.until(() -> sizeOf(run) == 2);
            // With a null prefix all stored properties come back: here two.
            Map<String, Object> properties = client.getUserProperties(null, null, false);
            assertEquals(7L, properties.get("level"));
            assertEquals("gold", properties.get("tier"));
            assertEquals(2, properties.size());

            // Setting a null value clears "tier", which leaves one stored property.
            client.setUserProperty("app", "tier", null, true);
            run.until(() -> sizeOf(run) == 1);
            // The middle argument is a name prefix: "le" still finds level, and "ti" finds nothing
            // once tier is cleared.
            assertEquals(1, client.getUserProperties(null, "le", false).size());
            assertTrue(client.getUserProperties(null, "ti", false).isEmpty());
        }
    }

    @Test
    public void conditionalPropertyWaitsForItsTriggerAndIsCleared() throws Exception {
        try (EngineRun run = new EngineRun()) {
            MeasurementClient client = MeasurementClient.getInstance(run.app, null, null, null, null);
            Bundle property = new Bundle();
            property.putString("name", "vip");
            property.putString("value", "yes");
            property.putString("origin", "app");
            property.putString("trigger_event_name", "purchase");
            property.putLong("time_to_live", 60000L);
            client.setConditionalUserProperty(property);
            run.until(() -> !client.getConditionalUserProperties("app", "v").isEmpty());
            Bundle read = client.getConditionalUserProperties("app", "v").get(0);
            assertEquals("vip", read.getString("name"));
            assertEquals("yes", read.getString("value"));
            // Before the trigger event the property is stored but inactive, and no user property
            // of that name exists.
            assertFalse(read.getBoolean("active"));
            assertTrue(client.getUserProperties(null, "vip", false).isEmpty());

            // The trigger event activates it: its user property is set.
            client.logEvent("purchase", new Bundle());
            // Logging "purchase", its trigger_event_name, makes it active and sets the user
            // property vip to "yes".
            run.until(() -> client.getConditionalUserProperties("app", "v").get(0).getBoolean("active"));
            assertEquals("yes", client.getUserProperties(null, "vip", false).get("vip"));

            // Clearing vip removes both the conditional entry and the user property it had set.
            client.clearConditionalUserProperty("vip", null, null);
            run.until(() -> client.getConditionalUserProperties("app", "v").isEmpty());
            assertTrue(client.getUserProperties(null, "vip", false).isEmpty());
        }
    }

    /**
     * stored throws checked exceptions, which until's BooleanSupplier cannot pass on, so they come
     * back as AssertionError.
     */
    private static int sizeOf(EngineRun run) {
        try {
            return stored(run).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

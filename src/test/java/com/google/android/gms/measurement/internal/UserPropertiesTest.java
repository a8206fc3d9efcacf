package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.o0OoOoOo;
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
    private static List<UserAttributeParcel> stored(EngineRun run) throws Exception {
        return run.onWorker(() -> run.engine().getUserProperties(run.app.getPackageName(), null, true));
    }

    @Test
    public void userPropertiesAreSetReadBackAndCleared() throws Exception {
        try (EngineRun run = new EngineRun()) {
            o0OoOoOo client = o0OoOoOo.OooOo00(run.app, null, null, null, null);
            client.OooO0o("app", "level", 7L, true);
            client.OooO0o("app", "tier", "gold", true);
            client.OooO0o("app", "bad name!", "x", true);
            run.until(() -> sizeOf(run) == 2);
            Map<String, Object> properties = client.OooOoOO(null, null, false);
            assertEquals(7L, properties.get("level"));
            assertEquals("gold", properties.get("tier"));
            assertEquals(2, properties.size());

            client.OooO0o("app", "tier", null, true);
            run.until(() -> sizeOf(run) == 1);
            assertEquals(1, client.OooOoOO(null, "le", false).size());
            assertTrue(client.OooOoOO(null, "ti", false).isEmpty());
        }
    }

    @Test
    public void conditionalPropertyWaitsForItsTriggerAndIsCleared() throws Exception {
        try (EngineRun run = new EngineRun()) {
            o0OoOoOo client = o0OoOoOo.OooOo00(run.app, null, null, null, null);
            Bundle property = new Bundle();
            property.putString("name", "vip");
            property.putString("value", "yes");
            property.putString("origin", "app");
            property.putString("trigger_event_name", "purchase");
            property.putLong("time_to_live", 60000L);
            client.OooO0OO(property);
            run.until(() -> !client.OooOoO("app", "v").isEmpty());
            Bundle read = client.OooOoO("app", "v").get(0);
            assertEquals("vip", read.getString("name"));
            assertEquals("yes", read.getString("value"));
            assertFalse(read.getBoolean("active"));
            assertTrue(client.OooOoOO(null, "vip", false).isEmpty());

            // The trigger event activates it: its user property is set.
            client.Oooo00o("purchase", new Bundle());
            run.until(() -> client.OooOoO("app", "v").get(0).getBoolean("active"));
            assertEquals("yes", client.OooOoOO(null, "vip", false).get("vip"));

            client.Oooo000("vip", null, null);
            run.until(() -> client.OooOoO("app", "v").isEmpty());
            assertTrue(client.OooOoOO(null, "vip", false).isEmpty());
        }
    }

    private static int sizeOf(EngineRun run) {
        try {
            return stored(run).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

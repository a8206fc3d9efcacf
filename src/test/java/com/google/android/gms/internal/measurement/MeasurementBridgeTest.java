/*
 * Calls each public MeasurementBridge method taken from a connected client and checks that the
 * engine saw the matching calls in the same order. Only getMaxUserProperties is given a RESULT
 * value (40). getUserProperties and getConditionalUserProperties are given empty bundles, which
 * come back as an empty map and an empty list.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;

import measurement.bridge.MeasurementBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MeasurementBridge's public calls reach the client and through it the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementBridgeTest {
    @After
    public void reset() {
        RecordingEngine.reset();
    }

    @Test
    public void publicCallsReachTheClient() throws Exception {
        MeasurementClient client = RecordingEngine.connectedClient(RuntimeEnvironment.getApplication());
        Bundle max = new Bundle();
        max.putInt(BundleReceiver.RESULT, 40);
        RecordingEngine.answers.put("getMaxUserProperties", max);
        RecordingEngine.answers.put("getUserProperties", new Bundle());
        RecordingEngine.answers.put("getConditionalUserProperties", new Bundle());
        MeasurementBridge bridge = client.getMeasurementBridge();
        // A no-op listener, used only to register and then unregister.
        MeasurementBridge.MeasurementEventListener listener = (origin, name, params, ts) -> { };

        // Reaches the engine with both trailing flags true, as the first expected string shows.
        bridge.logEvent("app", "level_up", null);
        bridge.clearConditionalUserProperty("vip", "vip_cleared", null);
        bridge.setUserProperty("app", "tier", "gold");
        bridge.setConditionalUserProperty(null);
        // The bridge's data-collection switch arrives at the engine as setMeasurementEnabled.
        bridge.setDataCollectionEnabled(true);
        assertEquals(40, bridge.getMaxUserProperties("app"));
        assertEquals(Collections.emptyMap(), bridge.getUserProperties("app", null, false));
        assertEquals(Collections.emptyList(), bridge.getConditionalUserProperties("app", ""));
        bridge.registerOnMeasurementEventListener(listener);
        bridge.unregisterOnMeasurementEventListener(listener);
        // Drains the worker so the queued setter calls are recorded before the list is compared.
        RecordingEngine.drain(client);

        // The empty prefix leaves a trailing space in the recorded getConditionalUserProperties
        // call.
        assertEquals(Arrays.asList("logEvent app level_up null true true", "clearConditionalUserProperty vip vip_cleared null",
                "setUserProperty app tier gold true", "setConditionalUserProperty null", "setMeasurementEnabled true",
                "getMaxUserProperties app", "getUserProperties app null false", "getConditionalUserProperties app ",
                "registerListener @main", "unregisterListener @main"), RecordingEngine.calls);
    }
}

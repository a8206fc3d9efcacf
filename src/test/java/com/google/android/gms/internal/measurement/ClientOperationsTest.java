/*
 * Calls MeasurementClient operations against a connected RecordingEngine and compares the call
 * strings the engine recorded. Setters are queued on the worker, so settersReachTheEngine drains
 * before it checks. Look-ups return the answers scripted into RecordingEngine.answers, or their
 * fallbacks when there is no answer or the answer has the wrong type. The listener test shows that
 * duplicate register and unregister calls are logged and dropped, and that a RemoteException on
 * the calling thread makes the client retry on the worker.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.measurement.EventListener;

/** The client's operations reach the engine interface on the worker, or fall back as written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientOperationsTest {
    private MeasurementClient client;

    @Before
    public void connect() throws Exception {
        client = RecordingEngine.connectedClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        RecordingEngine.reset();
    }

    /**
     * Wraps a value under BundleReceiver.RESULT using the putter for its type, for example
     * answer(30) calls putInt. Any other type gives an empty bundle.
     */
    private static Bundle answer(Object value) {
        Bundle b = new Bundle();
        if (value instanceof String) b.putString(BundleReceiver.RESULT, (String) value);
        if (value instanceof Integer) b.putInt(BundleReceiver.RESULT, (Integer) value);
        if (value instanceof ArrayList) b.putParcelableArrayList(BundleReceiver.RESULT, (ArrayList<Bundle>) value);
        return b;
    }

    @Test
    public void settersReachTheEngine() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bundle property = new Bundle();
        property.putString("name", "vip");
        // The 5L travels as a wrapped object and is recorded as "5" after RecordingEngine unwraps
        // it.
        client.setUserProperty("app", "level", 5L, true);
        // The activity is recorded by its simple class name, "Activity", rather than by its
        // identity.
        client.setCurrentScreen(activity, "Shop", "ShopActivity");
        client.setConditionalUserProperty(property);
        client.clearConditionalUserProperty("vip", "vip_cleared", null);
        client.setMeasurementEnabled(false);
        client.beginSession("banner");
        client.clearConditionalUserProperties("banner");
        // The expected list follows the order of the calls above, since the worker runs them in
        // the order they were queued.
        RecordingEngine.drain(client);
        assertEquals(Arrays.asList(
                "setUserProperty app level 5 true",
                "setCurrentScreen Activity Shop ShopActivity",
                "setConditionalUserProperty Bundle[{name=vip}]",
                "clearConditionalUserProperty vip vip_cleared null",
                "setMeasurementEnabled false",
                "beginSession banner",
                "clearConditionalUserProperties banner"), RecordingEngine.calls);
    }

    @Test
    public void lookUpsTakeTheEngineAnswerOrFallBack() {
        RecordingEngine.answers.put("getMaxUserProperties", answer(30));
        RecordingEngine.answers.put("getAppInstanceId", answer("instance-1"));
        // An Integer is scripted where a String id is expected, to exercise the wrong-type path.
        RecordingEngine.answers.put("getGmpAppId", answer(7));
        ArrayList<Bundle> conditional = new ArrayList<>();
        conditional.add(new Bundle());
        RecordingEngine.answers.put("getConditionalUserProperties", answer(conditional));
        Bundle properties = new Bundle();
        properties.putString("tier", "gold");
        properties.putLong("level", 12L);
        properties.putDouble("spent", 4.5);
        // This Integer is left out of the result: the expected map keeps only the String, Long and
        // Double entries.
        properties.putInt("skipped", 1);
        RecordingEngine.answers.put("getUserProperties", properties);

        // Look-ups need no drain, because each call returns only after the engine has answered or
        // the wait has run out.
        assertEquals(30, client.getMaxUserProperties("app"));
        assertEquals("instance-1", client.getAppInstanceId());
        assertEquals(1, client.getConditionalUserProperties("app", "vip").size());
        Map<String, Object> expected = new HashMap<>();
        expected.put("tier", "gold");
        expected.put("level", 12L);
        expected.put("spent", 4.5);
        assertEquals(expected, client.getUserProperties("app", null, true));

        // A wrong type reads as no answer; an engine that does not answer leaves the fallbacks.
        assertNull(client.getGmpAppId());
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith("Unexpected object type")));
        // No answers are scripted for the screen name and class, so the client waits, gets nothing
        // and returns null.
        assertNull(client.getCurrentScreenName());
        assertNull(client.getCurrentScreenClass());
        // generateEventId has no scripted answer either, yet two calls still give different ids
        // from the client's own fallback.
        assertNotEquals(client.generateEventId(), client.generateEventId());
        assertEquals(Arrays.asList("getMaxUserProperties app", "getAppInstanceId",
                "getConditionalUserProperties app vip", "getUserProperties app null true", "getGmpAppId",
                "getCurrentScreenName", "getCurrentScreenClass", "generateEventId", "generateEventId"), RecordingEngine.calls);
    }

    @Test
    public void eventListenersRegisterOnceAndFallBackToTheWorker() throws Exception {
        List<String> seen = new ArrayList<>();
        EventListener listener = (origin, name, params, ts) -> seen.add(origin + ":" + name);
        client.registerOnMeasurementEventListener(listener);
        // The second registration of the same listener is only logged; the engine records a single
        // registerListener.
        client.registerOnMeasurementEventListener(listener);
        // Fires an event through the proxy the engine kept, which reaches the app's listener and
        // adds "app:level_up".
        RecordingEngine.last.listeners.get(0).onEvent("app", "level_up", new Bundle(), 1L);
        client.unregisterOnMeasurementEventListener(listener);
        client.unregisterOnMeasurementEventListener(listener);

        // From here the engine throws RemoteException for registrations made on the main looper.
        RecordingEngine.failOnCallerThread = true;
        client.registerOnMeasurementEventListener(listener);
        RecordingEngine.drain(client);

        assertEquals(Arrays.asList("app:level_up"), seen);
        // The last registerListener has no " @main" suffix, which shows the retry ran on the
        // worker thread.
        assertEquals(Arrays.asList("registerListener @main", "unregisterListener @main", "registerListener"), RecordingEngine.calls);
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("FA").forEach(l -> logs.add(l.msg));
        assertTrue(logs.containsAll(Arrays.asList("OnEventListener already registered.", "OnEventListener had not been registered.",
                "Failed to register event listener on calling thread. Trying again on the dynamite thread.")));
    }
}

/*
 * Stands in for the measurement engine module that MeasurementClient loads. It records calls into
 * static lists the tests read. The static fields are shared by every instance and every test in
 * the process, so tests call reset, directly or through connectedClient. context builds a class
 * loader that serves RecordingEngine under the module's class names, which is how the client finds
 * it. drain waits until the client's worker has caught up before assertions run. Each look-up goes
 * through record, which answers from the answers map by method name.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import wrap.CertificateWrapper;
import wrap.ObjectWrapper;

/**
 * Test engine module: records each call as "method arg..." and answers a look-up with the bundle
 * set in {@link #answers} under the method's name (no entry: no answer, so the client times out).
 */
public class RecordingEngine extends AppMeasurementDynamiteServiceStub {
    /**
     * Synchronized because both the main thread and the client's worker append to it.
     */
    static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * A concurrent map because tests write to it on the main thread while engine calls read it on
     * other threads.
     */
    static final java.util.Map<String, Bundle> answers = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Each new instance, including the one the client creates from the loaded class, becomes last.
     * volatile lets the test thread see that instance.
     */
    static volatile RecordingEngine last;
    static volatile boolean failOnCallerThread;
    /**
     * Proxies added by registerOnMeasurementEventListener, in order. Tests fire events through
     * them directly.
     */
    final List<EventListenerProxy> listeners = new ArrayList<>();

    public RecordingEngine() {
        last = this;
    }

    static void reset() {
        calls.clear();
        answers.clear();
        last = null;
        failOnCallerThread = false;
    }

    /** A context whose class loader holds this engine as the measurement module, or holds no module. */
    static Context context(Context base, boolean withModule) {
        ClassLoader parent = RecordingEngine.class.getClassLoader();
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            public Class<?> loadClass(String name) throws ClassNotFoundException {
                // Every descriptor class name under the prefix, and the service class name,
                // resolve to RecordingEngine. All other names go to the parent loader.
                if (name.startsWith("com.google.android.gms.dynamite.descriptors.")
                        || name.equals("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService")) {
                    if (!withModule) {
                        // Without the module the load fails, which is what drives the client's
                        // startup failure path.
                        throw new ClassNotFoundException(name);
                    }
                    return RecordingEngine.class;
                }
                return parent.loadClass(name);
            }
        };
        return new ContextWrapper(base) {
            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        };
    }

    /** After a reset, a client over this engine, started, with the calls of its start cleared. */
    static MeasurementClient connectedClient(Context base) throws InterruptedException {
        // Resets first so that answers or flags left over from earlier tests cannot affect the
        // client's startup.
        reset();
        MeasurementClient client = new MeasurementClient(context(base, true), null, null, null, null);
        drain(client);
        // Drops the calls made during startup, such as initialize, so tests see only their own
        // calls.
        calls.clear();
        return client;
    }

    /** Runs everything queued on the client's worker so far. */
    static void drain(MeasurementClient client) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Queues a countdown behind the tasks already queued. When it runs, those tasks have run
        // too, because the worker runs tasks in order.
        client.worker.execute(done::countDown);
        // Fails the test after 5 seconds rather than hanging when the worker is blocked.
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("worker did not drain");
        }
    }

    /** Forgets the process-wide client and FirebaseAnalytics instances. */
    static void forgetSingletons() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{MeasurementClient.class, com.google.firebase.analytics.FirebaseAnalytics.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Clears only static fields whose type is the declaring class itself, which are
                // the stored instances.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    private void record(String call, BundleReceiver result, String answerKey) {
        // The " @main" suffix marks calls made on the main looper's thread, which the listener
        // tests tell apart from calls made on the worker.
        String thread = Looper.myLooper() == Looper.getMainLooper() ? " @main" : "";
        calls.add(call + thread);
        // With no key or no entry there is no answer. The receiver is then never called and the
        // client waits out its timeout.
        Bundle answer = answerKey == null ? null : answers.get(answerKey);
        if (result != null && answer != null) {
            result.onResult(answer);
        }
    }

    private void record(String call) {
        record(call, null, null);
    }

    private static Object open(CertificateWrapper w) {
        Object o = w == null ? null : ObjectWrapper.unwrap(w);
        // An Activity becomes its simple class name so the recorded strings stay fixed. Other
        // values pass through as they are, for example a Long 5 prints as "5".
        return o instanceof android.app.Activity ? o.getClass().getSimpleName() : o;
    }

    /**
     * Records only whether the wrapped context really is a Context, together with the origin and
     * the custom app id.
     */
    @Override public void initialize(CertificateWrapper context, String origin, String customAppId, Bundle params, long ts) { record("initialize " + (ObjectWrapper.unwrap(context) instanceof Context) + " " + origin + " " + customAppId); }
    @Override public void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, long ts) { record("logEvent " + origin + " " + name + " " + params + " " + fromApp + " " + fromUser); }
    @Override public void setUserProperty(String origin, String name, CertificateWrapper value, boolean fromUser, long ts) { record("setUserProperty " + origin + " " + name + " " + open(value) + " " + fromUser); }
    @Override public void getUserProperties(String origin, String name, boolean internal, BundleReceiver r) { record("getUserProperties " + origin + " " + name + " " + internal, r, "getUserProperties"); }
    @Override public void getMaxUserProperties(String origin, BundleReceiver r) { record("getMaxUserProperties " + origin, r, "getMaxUserProperties"); }
    @Override public void generateEventId(BundleReceiver r) { record("generateEventId", r, "generateEventId"); }
    @Override public void getAppInstanceId(BundleReceiver r) { record("getAppInstanceId", r, "getAppInstanceId"); }
    @Override public void getCurrentScreenName(BundleReceiver r) { record("getCurrentScreenName", r, "getCurrentScreenName"); }
    @Override public void getCurrentScreenClass(BundleReceiver r) { record("getCurrentScreenClass", r, "getCurrentScreenClass"); }
    @Override public void getGmpAppId(BundleReceiver r) { record("getGmpAppId", r, "getGmpAppId"); }
    @Override public void setConditionalUserProperty(Bundle p, long ts) { record("setConditionalUserProperty " + p); }
    @Override public void clearConditionalUserProperty(String name, String event, Bundle params) { record("clearConditionalUserProperty " + name + " " + event + " " + params); }
    @Override public void getConditionalUserProperties(String origin, String prefix, BundleReceiver r) { record("getConditionalUserProperties " + origin + " " + prefix, r, "getConditionalUserProperties"); }
    @Override public void setCurrentScreen(CertificateWrapper a, String name, String cls, long ts) { record("setCurrentScreen " + open(a) + " " + name + " " + cls); }
    @Override public void setMeasurementEnabled(boolean enabled, long ts) { record("setMeasurementEnabled " + enabled); }
    @Override public void beginSession(String origin, long ts) { record("beginSession " + origin); }
    @Override public void clearConditionalUserProperties(String origin, long ts) { record("clearConditionalUserProperties " + origin); }
    @Override public void logHealthData(int level, String message, CertificateWrapper a, CertificateWrapper b, CertificateWrapper c) { record("logHealthData " + level + " " + message + " " + open(a)); }

    @Override
    public void registerOnMeasurementEventListener(EventListenerProxy listener) throws RemoteException {
        // Throws only on the main looper while the flag is set, so the client's retry on its
        // worker succeeds.
        if (failOnCallerThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RemoteException("refused on the caller's thread");
        }
        listeners.add(listener);
        record("registerListener");
    }

    @Override
    public void unregisterOnMeasurementEventListener(EventListenerProxy listener) {
        listeners.remove(listener);
        record("unregisterListener");
    }

    @Override public void onActivityCreated(CertificateWrapper a, Bundle saved, long ts) { record("onActivityCreated " + open(a) + " " + saved); }
    @Override public void onActivityStarted(CertificateWrapper a, long ts) { record("onActivityStarted " + open(a)); }
    @Override public void onActivityResumed(CertificateWrapper a, long ts) { record("onActivityResumed " + open(a)); }
    @Override public void onActivityPaused(CertificateWrapper a, long ts) { record("onActivityPaused " + open(a)); }
    @Override public void onActivityStopped(CertificateWrapper a, long ts) { record("onActivityStopped " + open(a)); }
    @Override public void onActivityDestroyed(CertificateWrapper a, long ts) { record("onActivityDestroyed " + open(a)); }
    /**
     * The answer stored under this method name is the bundle the client copies into the activity's
     * saved state.
     */
    @Override public void onActivitySaveInstanceState(CertificateWrapper a, BundleReceiver r, long ts) { record("onActivitySaveInstanceState " + open(a), r, "onActivitySaveInstanceState"); }
}

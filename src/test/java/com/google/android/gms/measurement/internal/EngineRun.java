package com.google.android.gms.measurement.internal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.gms.measurement.AppMeasurementService;
import com.google.android.gms.measurement.standin.AnalyticsUploadServer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * One run of the engine in a test's application: the upload server stand-in started, the app's
 * own measurement service bound as Android would bind it, and waits that keep the main looper
 * going while the engine's threads work.
 */
final class EngineRun implements AutoCloseable {
    static final String START = "com.google.android.gms.measurement.START";
    final Application app = RuntimeEnvironment.getApplication();
    final AnalyticsUploadServer server = new AnalyticsUploadServer();

    EngineRun() throws Exception {
        // The client and FirebaseAnalytics keep one instance per process; a test's new
        // application needs new ones.
        for (Class<?> c : new Class<?>[]{com.google.firebase.analytics.FirebaseAnalytics.class,
                com.google.android.gms.internal.measurement.MeasurementClient.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        server.start();
        Intent bind = new Intent(START).setComponent(new ComponentName(app, AppMeasurementService.class));
        IBinder binder = Robolectric.buildService(AppMeasurementService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), binder);
    }

    MeasurementHost host() {
        return MeasurementHost.getInstance(app, null, null);
    }

    MeasurementEngine engine() {
        return MeasurementEngine.getInstance(app);
    }

    /** Runs on the engine's worker thread and gives the answer. */
    <V> V onWorker(Callable<V> callable) throws Exception {
        Future<V> future = host().getScheduler().callOnWorker(callable);
        long deadline = System.currentTimeMillis() + 10000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                return future.get(10L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
        }
    }

    /** The app's events waiting in the store, oldest first. */
    java.util.List<StoredEvent> events() {
        try {
            java.util.List<StoredEvent> events = new java.util.ArrayList<>();
            for (android.util.Pair<Long, StoredEvent> event : onWorker(() -> engine().getStore().getEvents(app.getPackageName(), 1000))) {
                events.add(event.second);
            }
            return events;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first waiting event of that name, or null. */
    StoredEvent event(String name) {
        for (StoredEvent event : events()) {
            if (event.name.equals(name)) {
                return event;
            }
        }
        return null;
    }

    /** Keeps the main looper going until the condition holds (10 s at most). */
    void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
    }

    /** Starts the app's measurement service with the upload action, as the system would. */
    void startUpload() {
        Robolectric.buildService(AppMeasurementService.class, new Intent("com.google.android.gms.measurement.UPLOAD")).create().startCommand(0, 1);
    }

    @Override
    public void close() {
        server.stop();
    }
}

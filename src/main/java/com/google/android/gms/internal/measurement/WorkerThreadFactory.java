/*
 * Builds each thread for the client's executor with a fixed name, as a daemon, and with a handler
 * that logs any uncaught error under the client's log tag.
 */
package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.util.concurrent.ThreadFactory;

/** Makes the measurement client's worker thread; an uncaught failure there is logged. */
final class WorkerThreadFactory implements ThreadFactory {
    private final MeasurementClient client;

    WorkerThreadFactory(MeasurementClient client) {
        this.client = client;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "measurement-worker");
        // As a daemon, this thread does not keep the process alive.
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler((t, e) -> Log.e(MeasurementClient.getLogTag(client), "Uncaught error on the measurement worker", e));
        return thread;
    }
}

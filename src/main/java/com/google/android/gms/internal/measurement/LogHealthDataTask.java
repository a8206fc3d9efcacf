/*
 * Queued by MeasurementClient.logHealthData, which passes false for report, and forwards a level,
 * a message and three items to the engine.
 */
package com.google.android.gms.internal.measurement;
import wrap.ObjectWrapper;

import app.binder.Preconditions;

/** Hands a health report to the engine. Its own failure is not reported again. */
final class LogHealthDataTask extends ActivityTask {
    private final int level;
    private final String message;
    /**
     * From MeasurementClient.reportError the first item is the caught exception.
     */
    private final Object first;
    private final Object second;
    private final Object third;

    LogHealthDataTask(MeasurementClient client, boolean report, int level, String message, Object first, Object second, Object third) {
        super(client, report);
        this.level = level;
        this.message = message;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    final void execute() throws Exception {
        // The items are wrapped only when the task runs on the worker, each one separately.
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).logHealthData(level, message, ObjectWrapper.wrap(first), ObjectWrapper.wrap(second), ObjectWrapper.wrap(third));
    }
}

/*
 * Queued by MeasurementClient.setCurrentScreen; the names are passed through as given.
 */
package com.google.android.gms.internal.measurement;
import android.app.Activity;

import wrap.ObjectWrapper;

import app.binder.Preconditions;

/** Tells the engine the current screen of an activity. */
final class SetCurrentScreenTask extends ActivityTask {
    private final Activity activity;
    private final String screenName;
    private final String screenClass;

    SetCurrentScreenTask(MeasurementClient client, Activity activity, String screenName, String screenClass) {
        super(client, true);
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws Exception {
        // The activity is held as a plain reference until the task runs and is wrapped only then,
        // so the queued task keeps it reachable while it waits.
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).setCurrentScreen(ObjectWrapper.wrap(activity), screenName, screenClass, timestamp);
    }
}

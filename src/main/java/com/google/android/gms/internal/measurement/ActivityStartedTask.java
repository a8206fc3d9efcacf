/*
 * Forwards an activity's start to the measurement engine as a task on the client's worker, with
 * the activity wrapped and the creation time as timestamp.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import app.binder.Preconditions;
import wrap.ObjectWrapper;

final class ActivityStartedTask extends ActivityTask {
    final Activity activity;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        // An exception raised here goes to ActivityTask.run, which reports it to the client.
        Preconditions.checkNotNull(MeasurementClient.getEngine(this.forwarder.measurementRunner)).onActivityStarted(ObjectWrapper.wrap(this.activity), this.timestamp);
    }

    ActivityStartedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        // Passing true makes failures of this task reported with the report flag set.
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
    }
}

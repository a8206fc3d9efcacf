/*
 * Queued task that tells the measurement engine an activity was stopped, passing the wrapped
 * activity and the inherited timestamp. ActivityLifecycleForwarder.onActivityStopped creates it,
 * and it does its work only when the client runs execute.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import app.binder.Preconditions;
import wrap.ObjectWrapper;

final class ActivityStoppedTask extends ActivityTask {
    final Activity activity;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        Preconditions.checkNotNull(MeasurementClient.getEngine(this.forwarder.measurementRunner)).onActivityStopped(ObjectWrapper.wrap(this.activity), this.timestamp);
    }

    ActivityStoppedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
    }
}

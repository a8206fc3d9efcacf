package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

final class ActivityPausedTask extends ActivityTask {
    final Activity activity;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        Preconditions.checkNotNull(MeasurementManager.getMeasurementService(this.forwarder.measurementRunner)).onActivityPaused(ObjectWrappers.Wrapper.wrap(this.activity), this.timestamp);
    }

    ActivityPausedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
    }
}

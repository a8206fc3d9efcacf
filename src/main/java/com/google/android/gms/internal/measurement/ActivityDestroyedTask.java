package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

final class ActivityDestroyedTask extends ActivityTask {
    final Activity activity;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        Preconditions.checkNotNull(MeasurementManager.getMeasurementService(this.forwarder.measurementRunner)).onActivityDestroyed(ObjectWrappers.Wrapper.wrap(this.activity), this.timestamp);
    }

    ActivityDestroyedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
    }
}

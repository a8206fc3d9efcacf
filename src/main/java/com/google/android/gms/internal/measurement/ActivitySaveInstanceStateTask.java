package com.google.android.gms.internal.measurement;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;

final class ActivitySaveInstanceStateTask extends ActivityTask {
    final Activity activity;
    final BundleWaiter bundleWaiter;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        Preconditions.checkNotNull(MeasurementManager.getMeasurementService(this.forwarder.measurementRunner)).onActivitySaveInstanceState(ObjectWrappers.Wrapper.wrap(this.activity), this.bundleWaiter, this.timestamp);
    }

    ActivitySaveInstanceStateTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity, BundleWaiter bundleWaiter) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
        this.bundleWaiter = bundleWaiter;
    }
}

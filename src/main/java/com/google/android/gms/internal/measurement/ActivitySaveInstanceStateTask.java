/*
 * Queued task that passes the wrapped activity and the forwarder's BundleWaiter to the engine's
 * save-state handler. The engine can then supply the bundle that the waiting
 * onActivitySaveInstanceState callback merges into outState. Anything supplied after that callback
 * has returned is never merged.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import app.binder.Preconditions;
import wrap.ObjectWrapper;

final class ActivitySaveInstanceStateTask extends ActivityTask {
    final Activity activity;
    final BundleWaiter bundleWaiter;
    final ActivityLifecycleForwarder forwarder;

    @Override
    final void execute() {
        Preconditions.checkNotNull(MeasurementClient.getEngine(this.forwarder.measurementRunner)).onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity), this.bundleWaiter, this.timestamp);
    }

    ActivitySaveInstanceStateTask(ActivityLifecycleForwarder activityLifecycleForwarder, Activity activity, BundleWaiter bundleWaiter) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.activity = activity;
        this.bundleWaiter = bundleWaiter;
    }
}

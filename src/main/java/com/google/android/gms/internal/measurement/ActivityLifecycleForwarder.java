package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    final MeasurementManager measurementRunner;

    ActivityLifecycleForwarder(MeasurementManager measurementRunner) {
        this.measurementRunner = measurementRunner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MeasurementManager.executeTask(this.measurementRunner, new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BundleWaiter bundleWaiter = new BundleWaiter();
        MeasurementManager.executeTask(this.measurementRunner, new ActivitySaveInstanceStateTask(this, activity, bundleWaiter));
        Bundle waitForBundle = bundleWaiter.waitForBundle(50);
        if (waitForBundle != null) {
            bundle.putAll(waitForBundle);
        }
    }
}

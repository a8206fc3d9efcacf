package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    final o0OoOoOo measurementRunner;

    ActivityLifecycleForwarder(o0OoOoOo measurementRunner) {
        this.measurementRunner = measurementRunner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BundleWaiter bundleWaiter = new BundleWaiter();
        o0OoOoOo.OooOooO(this.measurementRunner, new ActivitySaveInstanceStateTask(this, activity, bundleWaiter));
        Bundle waitForBundle = bundleWaiter.waitForBundle(50);
        if (waitForBundle != null) {
            bundle.putAll(waitForBundle);
        }
    }
}

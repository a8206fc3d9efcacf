/*
 * Turns each platform activity lifecycle callback into a task queued on one shared
 * MeasurementClient, so the engine calls run when the client executes the tasks. Each task gets
 * this forwarder and reads the client back from it. Only the save-state callback waits for a
 * result: it hands its task a BundleWaiter and merges whatever bundle comes back.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by every task this forwarder creates. The tasks read it back through the forwarder to
     * reach the engine.
     */
    final MeasurementClient measurementRunner;

    ActivityLifecycleForwarder(MeasurementClient measurementRunner) {
        this.measurementRunner = measurementRunner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityCreatedTask(this, savedInstanceState, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        MeasurementClient.enqueue(this.measurementRunner, new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The waiter goes to the queued task so the engine can fill it. The callback then waits
        // with a limit of 50, in whatever unit BundleWaiter uses.
        BundleWaiter bundleWaiter = new BundleWaiter();
        MeasurementClient.enqueue(this.measurementRunner, new ActivitySaveInstanceStateTask(this, activity, bundleWaiter));
        Bundle savedState = bundleWaiter.waitForBundle(50);
        // A null result leaves outState as it was. Otherwise putAll merges in each entry and
        // overwrites any key outState already has.
        if (savedState != null) {
            outState.putAll(savedState);
        }
    }
}

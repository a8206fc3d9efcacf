/*
 * Queued task that reports an activity's creation to the measurement engine, passing along only
 * the screen-service entry from the saved state. ActivityLifecycleForwarder builds it on the
 * callback thread. When the client runs execute, the task reaches the engine through the
 * forwarder's client.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;

import app.binder.Preconditions;
import wrap.ObjectWrapper;

final class ActivityCreatedTask extends ActivityTask {
    final Activity activity;
    final ActivityLifecycleForwarder forwarder;
    final Bundle savedInstanceState;

    @Override
    final void execute() {
        // screenState stays null when there is no saved state, so a new activity is reported with
        // no bundle. Otherwise it is a new bundle that stays empty unless the entry below is
        // present.
        Bundle screenState = null;
        if (this.savedInstanceState != null) {
            screenState = new Bundle();
            if (this.savedInstanceState.containsKey("com.google.app_measurement.screen_service")) {
                Object screenService = this.savedInstanceState.get("com.google.app_measurement.screen_service");
                // A value under this key that is not a Bundle is dropped, so the engine gets an
                // empty bundle rather than a value of another type.
                if (screenService instanceof Bundle) {
                    screenState.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
                }
            }
        }
        // The timestamp is inherited from ActivityTask. The engine lookup result goes through
        // Preconditions.checkNotNull before the call.
        Preconditions.checkNotNull(MeasurementClient.getEngine(this.forwarder.measurementRunner)).onActivityCreated(ObjectWrapper.wrap(this.activity), screenState, this.timestamp);
    }

    ActivityCreatedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Bundle savedInstanceState, Activity activity) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
    }
}

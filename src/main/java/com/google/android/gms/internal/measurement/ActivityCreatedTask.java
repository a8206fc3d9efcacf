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
        Bundle bundle = null;
        if (this.savedInstanceState != null) {
            bundle = new Bundle();
            if (this.savedInstanceState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedInstanceState.get("com.google.app_measurement.screen_service");
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        Preconditions.checkNotNull(MeasurementClient.getEngine(this.forwarder.measurementRunner)).onActivityCreated(ObjectWrapper.wrap(this.activity), bundle, this.timestamp);
    }

    ActivityCreatedTask(ActivityLifecycleForwarder activityLifecycleForwarder, Bundle bundle, Activity activity) {
        super(activityLifecycleForwarder.measurementRunner, true);
        this.forwarder = activityLifecycleForwarder;
        this.savedInstanceState = bundle;
        this.activity = activity;
    }
}

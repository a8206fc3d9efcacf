package com.google.android.gms.internal.measurement;
import android.app.Activity;

import wrap.ObjectWrapper;

import app.binder.Preconditions;

/** Tells the engine the current screen of an activity. */
final class o00O0O0O_2 extends ActivityTask {
    private final Activity activity;
    private final String screenName;
    private final String screenClass;

    o00O0O0O_2(o0OoOoOo client, Activity activity, String screenName, String screenClass) {
        super(client, true);
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() throws Exception {
        Preconditions.checkNotNull(o0OoOoOo.OooOOo(client)).setCurrentScreen(ObjectWrapper.wrap(activity), screenName, screenClass, timestamp);
    }
}

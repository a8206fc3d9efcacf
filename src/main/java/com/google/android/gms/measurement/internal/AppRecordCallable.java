package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * The record of one app, read from its owner when called (on the worker thread).
 */
public final class AppRecordCallable implements Callable<Object> {
    private final AppRecords OooO00o;
    private final String OooO0O0;

    public AppRecordCallable(AppRecords source, String appId) {
        this.OooO00o = source;
        this.OooO0O0 = appId;
    }

    @Override
    public final Object call() {
        return this.OooO00o.OooOOO0(this.OooO0O0);
    }
}

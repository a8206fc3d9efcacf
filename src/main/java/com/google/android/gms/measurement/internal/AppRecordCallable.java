package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

/**
 * The record of one app, read from its owner when called (on the worker thread).
 */
public final class AppRecordCallable implements Callable<Object> {
    private final AppRecords records;
    private final String appId;

    public AppRecordCallable(AppRecords source, String appId) {
        this.records = source;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return this.records.get(this.appId);
    }
}

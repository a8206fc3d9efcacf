package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
final class AppRecordCache extends android.util.LruCache {
    final AppRecords records;

    AppRecordCache(AppRecords records, int maxSize) {
        super(20);
        this.records = records;
    }

    @Override
    protected final Object create(Object key) {
        String appId = (String) key;
        // The key is cast to String and checked as not empty before loadOrCreate receives it.
        Preconditions.checkNotEmpty(appId);
        return AppRecords.loadOrCreate(this.records, appId);
    }
}

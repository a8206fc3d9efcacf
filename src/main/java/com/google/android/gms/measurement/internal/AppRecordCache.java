package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
final class AppRecordCache extends android.util.LruCache {
    final AppRecords records;

    AppRecordCache(AppRecords owner, int i) {
        super(20);
        this.records = owner;
    }

    @Override
    protected final Object create(Object obj) {
        String str = (String) obj;
        // The key is cast to String and checked as not empty before loadOrCreate receives it.
        Preconditions.checkNotEmpty(str);
        return AppRecords.loadOrCreate(this.records, str);
    }
}

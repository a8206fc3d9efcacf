package com.google.android.gms.measurement.internal;

final class ResetAndDispatchRunnable implements Runnable {
    final oO000OOo service;
    final w task;

    @Override
    public final void run() {
        // The service must pass its initialization check before the task is dispatched.
        oO000OOo.o00Oo0(service).OooO00o();
        oO000OOo.o00Oo0(service).dispatchTask(task);
    }

    ResetAndDispatchRunnable(oO000OOo serviceBinder, w parcel) {
        this.service = serviceBinder;
        this.task = parcel;
    }
}

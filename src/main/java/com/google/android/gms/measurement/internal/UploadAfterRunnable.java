package com.google.android.gms.measurement.internal;

final class UploadAfterRunnable implements Runnable {
    final MeasurementEngine OooOO0;
    final Runnable OooOO0O;

    @Override
    public final void run() {
        // OooO00o runs first, then the wrapped runnable, then OooOoOO.
        this.OooOO0.OooO00o();
        this.OooOO0.o0OoOo0(this.OooOO0O);
        this.OooOO0.OooOoOO();
    }

    UploadAfterRunnable(LocalServiceLifecycle serviceDelegate, MeasurementEngine taskQueue, Runnable runnable) {
        this.OooOO0 = taskQueue;
        this.OooOO0O = runnable;
    }
}

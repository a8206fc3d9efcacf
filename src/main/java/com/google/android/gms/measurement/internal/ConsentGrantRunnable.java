package com.google.android.gms.measurement.internal;

/**
 * Holds the owner and the call's arguments so that both calls run later on the thread that
 * executes this task.
 */
final class ConsentGrantRunnable implements Runnable
{
    final app.measurement.ConsentSettings OooOO0;
    final int OooOO0O;
    final long OooOO0o;
    final boolean OooOOO0;
    final MeasurementFrontend OooOOO;

    @Override
    public final void run()
    {
        // The owner sees the entry through this call before the static call runs.
        this.OooOOO.Oooo0OO(this.OooOO0);
        // The fifth argument is always false here, and the forced flag is passed through unchanged
        // as the last argument.
        MeasurementFrontend.OooooO0(this.OooOOO, this.OooOO0, this.OooOO0O, this.OooOO0o, false, this.OooOOO0);
    }

    ConsentGrantRunnable(MeasurementFrontend owner, app.measurement.ConsentSettings entry, int flags, long timestamp, boolean isForced)
    {
        this.OooOOO = owner;
        this.OooOO0 = entry;
        this.OooOO0O = flags;
        this.OooOO0o = timestamp;
        this.OooOOO0 = isForced;
    }
}

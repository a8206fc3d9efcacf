package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class TestIntFlagFetcher implements Runnable
{
    final AtomicReference OooOO0;
    final MeasurementFrontend OooOO0O;

    @Override
    public final void run()
    {
        // This has the same pattern as the sibling task but calls OooOOOO with Oooo0oo, and the
        // waiter still wakes if the call throws.
        synchronized(this.OooOO0) {
            try {
                this.OooOO0.set(this.OooOO0O.OooO00o.OooOoO().OooOOOO(this.OooOO0O.OooO00o.OooOoo0().OooOOoo(), Flags.Oooo0oo));
            } finally {
                // Wakes the thread waiting on the reference.
                this.OooOO0.notify();
            }
        }
    }

    TestIntFlagFetcher(MeasurementFrontend owner, AtomicReference result)
    {
        this.OooOO0O = owner;
        this.OooOO0 = result;
    }
}

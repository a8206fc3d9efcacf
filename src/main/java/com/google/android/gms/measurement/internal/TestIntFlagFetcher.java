package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class TestIntFlagFetcher implements Runnable
{
    final AtomicReference OooOO0;
    final MeasurementFrontend OooOO0O;

    @Override
    public final void run()
    {
        // This has the same pattern as the sibling task but calls getInt with TEST_INT_FLAG, and the
        // waiter still wakes if the call throws.
        synchronized(this.OooOO0) {
            try {
                this.OooOO0.set(this.OooOO0O.host.getConfig().getInt(this.OooOO0O.host.getAppIdentity().getAppId(), Flags.TEST_INT_FLAG));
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

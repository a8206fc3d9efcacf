package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class TestLongFlagFetcher implements Runnable
{
    final AtomicReference OooOO0;
    final MeasurementFrontend OooOO0O;

    @Override
    public final void run()
    {
        // Setting and notifying happen while the reference's monitor is held, as notify requires,
        // so the waiter wakes even if the lookup throws.
        synchronized(this.OooOO0) {
            try {
                this.OooOO0.set(this.OooOO0O.host.getConfig().getLong(this.OooOO0O.host.getAppIdentity().getAppId(), Flags.TEST_LONG_FLAG));
            } finally {
                // Wakes the thread waiting on the reference.
                this.OooOO0.notify();
            }
        }
    }

    TestLongFlagFetcher(MeasurementFrontend owner, AtomicReference result)
    {
        this.OooOO0O = owner;
        this.OooOO0 = result;
    }
}

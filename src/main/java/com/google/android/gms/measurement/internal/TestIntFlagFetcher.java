package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class TestIntFlagFetcher implements Runnable
{
    final AtomicReference result;
    final MeasurementFrontend frontend;

    @Override
    public final void run()
    {
        // This has the same pattern as the sibling task but calls getInt with TEST_INT_FLAG, and the
        // waiter still wakes if the call throws.
        synchronized(this.result) {
            try {
                this.result.set(this.frontend.host.getConfig().getInt(this.frontend.host.getAppIdentity().getAppId(), Flags.TEST_INT_FLAG));
            } finally {
                // Wakes the thread waiting on the reference.
                this.result.notify();
            }
        }
    }

    TestIntFlagFetcher(MeasurementFrontend frontend, AtomicReference result)
    {
        this.frontend = frontend;
        this.result = result;
    }
}

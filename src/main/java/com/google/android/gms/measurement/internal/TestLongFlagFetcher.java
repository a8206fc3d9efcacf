/*
 * Task that reads the test long flag for the app's id into a shared reference and then wakes the
 * thread waiting on it.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class TestLongFlagFetcher implements Runnable
{
    final AtomicReference result;
    final MeasurementFrontend frontend;

    @Override
    public final void run()
    {
        // The value is set while holding the reference's monitor, so a waiter on that monitor sees
        // it once notified. If getLong throws, the reference keeps its old value.
        synchronized(this.result) {
            try {
                this.result.set(this.frontend.host.getConfig().getLong(this.frontend.host.getAppIdentity().getAppId(), Flags.TEST_LONG_FLAG));
            } finally {
                // Wakes the thread waiting on the reference.
                this.result.notify();
            }
        }
    }

    TestLongFlagFetcher(MeasurementFrontend frontend, AtomicReference result)
    {
        this.frontend = frontend;
        this.result = result;
    }
}

package com.google.android.gms.measurement.internal;

import clock.TimeSource;
import app.binder.Preconditions;

/**
 * Tracks an elapsed-realtime start mark, where zero means "not started".
 */
final class ElapsedStartMark {
    private final TimeSource OooO00o;
    private long OooO0O0;

    public ElapsedStartMark(TimeSource clock) {
        Preconditions.checkNotNull(clock);
        this.OooO00o = clock;
    }

    public final void OooO00o() {
        this.OooO0O0 = 0L;
    }

    public final void OooO0O0() {
        this.OooO0O0 = this.OooO00o.elapsedRealtime();
    }

    public final boolean OooO0OO(long durationMillis) {
        // With no start mark recorded, the check passes at once.
        if (this.OooO0O0 == 0) {
            return true;
        }
        // 3600000 ms is one hour since the last start.
        return this.OooO00o.elapsedRealtime() - this.OooO0O0 >= 3600000;
    }
}

/*
 * Records a start point on the clock's elapsed-realtime scale and reports whether enough time has
 * passed since it. A start of zero, set by clear or left from construction, counts as never
 * marked, and hasElapsed then answers true.
 */
package com.google.android.gms.measurement.internal;

import clock.TimeSource;
import app.binder.Preconditions;
import android.text.format.DateUtils;

final class ElapsedStartMark {
    private final TimeSource clock;
    private long start;

    public ElapsedStartMark(TimeSource clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void clear() {
        this.start = 0L;
    }

    public final void mark() {
        this.start = this.clock.elapsedRealtime();
    }

    public final boolean hasElapsed(long durationMillis) {
        if (this.start == 0) {
            return true;
        }
        // One hour since the last start.
        return this.clock.elapsedRealtime() - this.start >= DateUtils.HOUR_IN_MILLIS;
    }
}

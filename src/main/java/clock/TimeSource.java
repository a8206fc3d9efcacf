package clock;

import android.os.SystemClock;

/**
 * A clock: wall time and time since boot, both in milliseconds. {@link #getDefault()} reads the
 * system's clocks; tests may hand in another.
 */
public interface TimeSource {
    long currentTimeMillis();

    long elapsedRealtime();

    static TimeSource getDefault() {
        return SystemTimeSource.INSTANCE;
    }

    /** The system's clocks. */
    final class SystemTimeSource implements TimeSource {
        static final SystemTimeSource INSTANCE = new SystemTimeSource();

        private SystemTimeSource() {
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }
}

/*
 * Checks how wake-lock statistics are keyed and that reporting an event starts no service in this
 * setup. The key is the process id in the high 32 bits of a long, OR'd with the lock's identity
 * hash, followed by the tag.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WakeLockTrackerTest {

    @Test
    public void wakeLockStatsAreKeyedPerLockAndNotSentWhileReportingIsOff() {
        Application context = RuntimeEnvironment.getApplication();
        PowerManager.WakeLock lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sync");
        String key = WakeLockUtils.getWakeLockKey(lock, "sync");
        assertTrue(key.endsWith("sync"));
        // For example, pid 2 and identity hash 5 give 2 << 32 | 5 = 8589934597, so the key is
        // 8589934597sync.
        assertEquals(String.valueOf(((long) android.os.Process.myPid() << 32)
                | System.identityHashCode(lock)) + "sync", key);

        WakeLockTracker.getInstance().reportEvent(context, key, 7, "sync", null, null, 1,
                Collections.singletonList("com.google.android.gms"));
        // No service was started for the reported event.
        assertNull(shadowOf(context).getNextStartedService());
    }
}

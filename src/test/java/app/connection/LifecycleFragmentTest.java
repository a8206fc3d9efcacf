/*
 * Exercises lifecycle plumbing driven by a real activity under Robolectric. The first test
 * registers recording callbacks on the activity's lifecycle fragment, one after creation and one
 * after the activity has resumed. It checks that both end with the same full sequence of stages,
 * so stages a callback missed are replayed to it. The second test feeds a foreground tracker
 * resume and memory-trim events directly, then checks its state and the changes it reports to
 * listeners.
 */
package app.connection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LifecycleFragmentTest {

    private static final class Recorder extends LifecycleCallback {
        /**
         * Only the five overridden stages are recorded; pause has no override, so it never appears
         * in the expected list.
         */
        final List<String> stages = new ArrayList<>();

        Recorder(LifecycleHost host) {
            super(host);
        }

        static Recorder on(FragmentActivity activity) {
            return new Recorder(LifecycleFragment.getOrCreate(activity));
        }

        @Override public void onCreate(Bundle savedState) { stages.add("create"); }
        @Override public void onStart() { stages.add("start"); }
        @Override public void onResume() { stages.add("resume"); }
        @Override public void onStop() { stages.add("stop"); }
        @Override public void onDestroy() { stages.add("destroy"); }
    }

    @Test
    public void callbacksFollowTheActivityAndLateOnesCatchUp() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        Recorder early = Recorder.on(activity);
        // Asking twice for the same activity must yield one fragment, so callbacks registered
        // through either reference share it.
        LifecycleFragment fragment = LifecycleFragment.getOrCreate(activity);
        assertSame(fragment, LifecycleFragment.getOrCreate(activity));
        fragment.addCallback("early", early);

        controller.start().resume();
        shadowOf(getMainLooper()).idle();
        Recorder late = Recorder.on(activity);
        fragment.addCallback("late", late);
        // Idles again so any catch-up calls for the late callback run before its stages are
        // compared.
        shadowOf(getMainLooper()).idle();
        assertSame(late, fragment.getCallback("late", Recorder.class));

        controller.pause().stop().destroy();
        List<String> all = Arrays.asList("create", "start", "resume", "stop", "destroy");
        assertEquals(all, early.stages);
        assertEquals(all, late.stages);
    }

    @Test
    public void foregroundTrackerTellsForegroundFromBackground() {
        ForegroundTracker tracker = ForegroundTracker.getInstance();
        List<Boolean> changes = new ArrayList<>();
        // The listener records each foreground flag it is told about; the first resume adds
        // nothing, so only the drop and the return appear.
        tracker.addListener(changes::add);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();

        tracker.onActivityResumed(activity);
        assertTrue(tracker.isForeground());
        tracker.onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(tracker.isForeground());
        tracker.onActivityResumed(activity);
        assertTrue(tracker.isInForeground(false));

        assertEquals(Arrays.asList(false, true), changes);
    }
}

/*
 * Posted by LifecycleFragment.addCallback once the fragment has passed onCreate; it reads the
 * fragment's state when it runs, not when it was posted.
 */
package app.connection;

import com.google.android.gms.common.api.internal.LifecycleCallback;

// Replays the lifecycle stages the fragment has already reached to a callback added later.
final class LifecycleDispatchTask implements Runnable {
    private final LifecycleFragment fragment;

    @Override
    public final void run() {
        // The checks are cumulative: at state 3 the callback gets onCreate with the bundle saved
        // under its tag, then onStart, then onResume; at state 5 it gets all five calls.
        if(fragment.state > 0)
            this.callback.onCreate(fragment.savedState != null ? fragment.savedState.getBundle(this.tag) : null);
        if(fragment.state >= 2)
            this.callback.onStart();
        if(fragment.state >= 3)
            this.callback.onResume();
        if(fragment.state >= 4)
            this.callback.onStop();
        if(fragment.state >= 5) {
            this.callback.onDestroy();
        }
    }

    private final LifecycleCallback callback;
    private final String tag;

    LifecycleDispatchTask(LifecycleFragment fragment,
                          LifecycleCallback callback, String tag) {
        this.fragment = fragment;
        this.callback = callback;
        this.tag = tag;
    }
}

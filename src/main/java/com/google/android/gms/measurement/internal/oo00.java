package com.google.android.gms.measurement.internal;

import android.os.Handler;
import android.os.Looper;

public final class oo00 extends o0OO000 {
    protected final oo000000 OooO0Oo;
    protected final oOOOOo0O OooO0o;
    protected final oOo0o00 OooO0o0;
    private Handler OooO0OO;

    /**
     * On resume, the time is logged, and the first helper gets it only if the check passes or the
     * stored flag is set.
     */
    static void OooOOo(final oo00 tracker, final long timestamp) {
        tracker.OooO0oo();
        tracker.OooOOoo();
        tracker.OooO00o.OooO0Oo().OooOo0O().OooO0O0("Activity resumed, time", timestamp);
        if (tracker.OooO00o.OooOoO().OooOooO() || tracker.OooO00o.Oooo000().OooOOo0.OooO0O0()) {
            tracker.OooO0o0.OooO0OO(timestamp);
        }

        tracker.OooO0o.OooO0O0();
        oo000000 callbacks = tracker.OooO0Oo;
        callbacks.OooO00o.OooO0oo();
        // Callbacks are sent only when OooOOOO() is true; otherwise the resume ends after
        // OooO0oo().
        if (!callbacks.OooO00o.OooO00o.OooOOOO()) {
            return;
        }

        callbacks.OooO0O0(callbacks.OooO00o.OooO00o.OooO0o0().currentTimeMillis(), false);
    }

    /**
     * On pause, the second helper always gets the time, but the first helper gets it only when
     * OooOooO() is true, with no stored-flag fallback.
     */
    static void OooOOo0(final oo00 tracker, final long timestamp) {
        tracker.OooO0oo();
        tracker.OooOOoo();
        tracker.OooO00o.OooO0Oo().OooOo0O().OooO0O0("Activity paused, time", timestamp);
        tracker.OooO0o.OooO00o(timestamp);
        if (tracker.OooO00o.OooOoO().OooOooO()) {
            tracker.OooO0o0.OooO0O0(timestamp);
        }

    }

    // Lazily creates the handler bound to the main looper.
    private void OooOOoo() {
        this.OooO0oo();
        if (this.OooO0OO == null) {
            this.OooO0OO = new app.binder.CallbackHandler(Looper.getMainLooper());
        }

    }

    static Handler OooOOOO(final oo00 tracker) {
        return tracker.OooO0OO;
    }

    /**
     * Lets other classes make sure the main-looper handler exists before they read it through
     * OooOOOO.
     */
    static void OooOOOo(final oo00 tracker) {
        tracker.OooOOoo();
    }

    @Override
    protected final boolean OooOOO() {
        return false;
    }


    oo00(final o0OOOO0o component) {
        super(component);
        this.OooO0Oo = new oo000000(this);
        this.OooO0o0 = new oOo0o00(this);
        this.OooO0o = new oOOOOo0O(this);
    }
}

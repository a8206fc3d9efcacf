package com.google.android.gms.measurement.internal;

/**
 * The app's data collection switch: set on the worker thread and kept in the preferences.
 */
public final class o0O0o000 extends o0O00O0o {
    o0O0o000(o0OOOO0o host) {
        super(host);
    }

    static o0OOOO0o OooO00o(o0O0o000 owner) {
        return owner.OooO00o;
    }

    /**
     * Turns collection on or off from any thread.
     */
    public final void OooO0O0(boolean enabled) {
        OooO00o.OooO0O0().OooOoO(new oo0OOoo(this, enabled));
    }
}

package com.google.android.gms.measurement.internal;

import app.binder.Preconditions;
import android.content.Context;

/**
 * The engine's host: one per process. It owns the components (logger, preferences, flags,
 * scheduler, frontend, service client, trackers) and starts them on the worker thread.
 */
public final class o0OOOO0o implements oO000Oo0 {
    private static volatile o0OOOO0o OooOoOO;

    private final Context OooO00o;
    private final clock.TimeSource OooO0O0;
    private final OooO0O0_2 OooO0OO;
    private final o0O0000O OooO0Oo;
    private final o0O0oo0o OooO0o0;
    private final o0OO000o OooO0o;
    volatile o0OOO0OO OooO0oO;
    private final r OooO0oo;
    private final o0OO00O0 OooO;
    private final Oooo0_2 OooOO0;
    private final oO0O00O OooOO0O;
    private final ooooO0O0 OooOO0o;
    private final oO0OO00 OooOOO0;
    private final oo00 OooOOO;
    private final o0Oo0oo OooOOOO;
    private final o0O0o000 OooOOOo;

    private o0OOOO0o(Context context, oO000o00 params) {
        this.OooO00o = context;
        this.OooO0O0 = clock.TimeSource.getDefault();
        this.OooO0OO = new OooO0O0_2(this);
        this.OooO0Oo = new o0O0000O(this);
        this.OooO0o0 = new o0O0oo0o(this);
        this.OooO0o = new o0OO000o(this);
        this.OooO0oO = new o0OOO0OO(this);
        this.OooO0oo = new r(this);
        this.OooO = new o0OO00O0(this);
        this.OooOO0 = new Oooo0_2(this);
        this.OooOO0O = new oO0O00O(this);
        this.OooOO0o = new ooooO0O0(this);
        this.OooOOO0 = new oO0OO00(this);
        this.OooOOO = new oo00(this);
        this.OooOOOO = new o0Oo0oo(this);
        this.OooOOOo = new o0O0o000(this);
        this.OooO0oO.OooOoO(new o0OOOO00(this, params));
    }

    /**
     * The host of the context's application, made on the first call; later params are ignored.
     */
    public static o0OOOO0o Oooo00o(Context context, oO000o00 params, Long id) {
        Preconditions.checkNotNull(context);
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        o0OOOO0o host = OooOoOO;
        if (host == null || host.OooO00o != application) {
            synchronized (o0OOOO0o.class) {
                if (OooOoOO == null || OooOoOO.OooO00o != application) {
                    OooOoOO = new o0OOOO0o(application, params == null ? new oO000o00(null) : params);
                }
                host = OooOoOO;
            }
        }
        return host;
    }

    /**
     * Starts the components on the worker thread, in dependency order.
     */
    static void OooO00o(o0OOOO0o host, oO000o00 params) {
        host.OooO0oO.OooO0oo();
        host.OooO0o.OooOOO0();
        host.OooOO0.OooOOO0();
        host.OooOOO.OooOO0o();
        host.OooO0o0.OooOo0O().OooO0O0("App measurement initialized, version", host.OooO0Oo.OooOOo0());
    }

    /**
     * Applies the data collection default of the start parameters unless the app has set it.
     */
    final void OooOOO0(Boolean dataCollectionDefault) {
        if (dataCollectionDefault != null && this.OooO0o.OooOOoo() == null) {
            this.OooO0o.OooOo00(dataCollectionDefault);
        }
    }

    /**
     * Whether collection is on: the app's choice, else on.
     */
    final boolean OooOOOO() {
        this.OooO0oO.OooO0oo();
        Boolean enabled = this.OooO0o.OooOOoo();
        return enabled == null || enabled;
    }

    /**
     * Turns collection on or off for good; on the worker thread.
     */
    final void OooOOO(boolean enabled) {
        this.OooO0oO.OooO0oo();
        this.OooO0o0.OooOo0O().OooO0O0("Setting app measurement enabled (FE)", enabled);
        this.OooO0o.OooOo00(enabled);
    }

    @Override
    public final o0OOO0OO OooO0O0() {
        return this.OooO0oO;
    }

    @Override
    public final Context OooO0OO() {
        return this.OooO00o;
    }

    @Override
    public final o0O0oo0o OooO0Oo() {
        return this.OooO0o0;
    }

    @Override
    public final OooO0O0_2 OooO0o() {
        return this.OooO0OO;
    }

    @Override
    public final clock.TimeSource OooO0o0() {
        return this.OooO0O0;
    }

    public final o0O0000O OooOoO() {
        return this.OooO0Oo;
    }

    public final o0OO000o Oooo000() {
        return this.OooO0o;
    }

    public final r Oooo0oO() {
        return this.OooO0oo;
    }

    public final o0OO00O0 OooOoo0() {
        return this.OooO;
    }

    public final Oooo0_2 OooOooO() {
        return this.OooOO0;
    }

    public final oO0O00O Oooo0() {
        return this.OooOO0O;
    }

    public final ooooO0O0 Oooo0o0() {
        return this.OooOO0o;
    }

    public final oO0OO00 Oooo0OO() {
        return this.OooOOO0;
    }

    public final oo00 Oooo0O0() {
        return this.OooOOO;
    }

    public final o0Oo0oo OooOoO0() {
        return this.OooOOOO;
    }

    public final o0O0o000 Oooo00O() {
        return this.OooOOOo;
    }
}

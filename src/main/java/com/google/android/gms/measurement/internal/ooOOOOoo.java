package com.google.android.gms.measurement.internal;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

class ooOOOOoo implements oO000Oo0 {

    /**
     * The shared measurement context this helper works on.
     */
    protected final o0OOOO0o OooO00o;

    /**
     * The service is checked before it is stored, because every method here delegates through it.
     */
    ooOOOOoo(final o0OOOO0o measurementService) {
        com.google.android.gms.common.internal.oo000o_2.OooOO0(measurementService);
        this.OooO00o = measurementService;
    }

    @Override
    @Pure
    public final o0OOO0OO OooO0O0() {
        throw null;
    }

    @Override
    @Pure
    public final Context OooO0OO() {
        throw null;
    }

    @Override
    @Pure
    public final o0O0oo0o OooO0Oo() {
        throw null;
    }

    @Override
    @Pure
    public final OooO0O0_2 OooO0o() {
        throw null;
    }

    @Override
    @Pure
    public final o0000oo0.Oooo000_2 OooO0o0() {
        throw null;
    }

    /**
     * Both checks delegate to the service's OooO0O0() object, and subclasses may override them.
     */
    public void OooO0oO() {
        OooO00o.OooO0O0().OooO0oO();
    }

    public void OooO0oo() { OooO00o.OooO0O0().OooO0oo(); }
}

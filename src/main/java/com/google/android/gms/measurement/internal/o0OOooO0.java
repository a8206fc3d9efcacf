package com.google.android.gms.measurement.internal;

final class o0OOooO0 extends OooOO0o.OooOOOO_2 {
    final o0OO0oO0 OooO;

    o0OOooO0(o0OO0oO0 owner, int i) {
        super(20);
        this.OooO = owner;
    }

    @Override
    protected final Object OooO00o(Object obj) {
        String str = (String) obj;
        // The key is cast to String and checked by OooO0o before OooOOO receives it.
        com.google.android.gms.common.internal.oo000o_2.OooO0o(str);
        return o0OO0oO0.OooOOO(this.OooO, str);
    }
}

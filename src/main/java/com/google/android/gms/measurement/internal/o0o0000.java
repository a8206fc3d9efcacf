package com.google.android.gms.measurement.internal;

final class o0o0000 implements Runnable {
    final oO000OOo OooOO0o;
    final OooO0OO_2 OooOO0;
    final w OooOO0O;

    o0o0000(oO000OOo owner, OooO0OO_2 conditionalProperty, w consentSettingsParcel) {
        this.OooOO0o = owner;
        this.OooOO0 = conditionalProperty;
        this.OooOO0O = consentSettingsParcel;
    }

    @Override
    public final void run() {
        // OooO00o runs on every call, before either branch.
        oO000OOo.o00Oo0(this.OooOO0o).OooO00o();
        // A null OooOO0() on the nested value takes the OooOOoo path. Any non-null value goes to
        // OooOo.
        if (this.OooOO0.OooOO0o.OooOO0() == null) {
            oO000OOo.o00Oo0(this.OooOO0o).OooOOoo(this.OooOO0, this.OooOO0O);
        } else {
            oO000OOo.o00Oo0(this.OooOO0o).OooOo(this.OooOO0, this.OooOO0O);
        }
    }
}

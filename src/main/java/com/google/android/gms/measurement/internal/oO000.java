package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.ConsentFlags;

final class oO000 implements Runnable {
    final oO000OOo OooOO0o;
    final oo000o_2 OooOO0;
    final w OooOO0O;

    oO000(oO000OOo owner, oo000o_2 rawEvent, w consentSettingsParcel) {
        this.OooOO0o = owner;
        this.OooOO0 = rawEvent;
        this.OooOO0O = consentSettingsParcel;
    }

    @Override
    public final void run() {
        // Both branches below receive the event returned by o00O0O, not the original OooOO0.
        oo000o_2 event = this.OooOO0o.o00O0O(this.OooOO0, this.OooOO0O);
        ConsentFlags.serviceConsentChecks();
        // The flag check decides between the instance method o00o0O and the static o00Ooo.
        if (oO000OOo.o00Oo0(this.OooOO0o).OoooO().OooOoo0(null, o0O00.o0OOO0o)) {
            this.OooOO0o.o00o0O(event, this.OooOO0O);
        } else {
            oO000OOo.o00Ooo(this.OooOO0o, event, this.OooOO0O);
        }
    }
}

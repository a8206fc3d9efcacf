package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.w4;

final class LogEventRunnable implements Runnable {
    final MeasurementServiceBinder OooOO0o;
    final EventParcel OooOO0;
    final AppMetadata OooOO0O;

    LogEventRunnable(MeasurementServiceBinder owner, EventParcel rawEvent, AppMetadata consentSettingsParcel) {
        this.OooOO0o = owner;
        this.OooOO0 = rawEvent;
        this.OooOO0O = consentSettingsParcel;
    }

    @Override
    public final void run() {
        // Both branches below receive the event returned by o00O0O, not the original OooOO0.
        EventParcel event = this.OooOO0o.o00O0O(this.OooOO0, this.OooOO0O);
        w4.OooO0O0();
        // The flag check decides between the instance method o00o0O and the static o00Ooo.
        if (MeasurementServiceBinder.o00Oo0(this.OooOO0o).OoooO().getBoolean(null, Flags.CONSENT_CHECK_BEFORE_STORE)) {
            this.OooOO0o.o00o0O(event, this.OooOO0O);
        } else {
            MeasurementServiceBinder.o00Ooo(this.OooOO0o, event, this.OooOO0O);
        }
    }
}

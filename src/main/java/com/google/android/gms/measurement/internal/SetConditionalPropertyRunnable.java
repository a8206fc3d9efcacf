package com.google.android.gms.measurement.internal;

final class SetConditionalPropertyRunnable implements Runnable {
    final MeasurementServiceBinder OooOO0o;
    final ConditionalUserPropertyParcel OooOO0;
    final AppMetadata OooOO0O;

    SetConditionalPropertyRunnable(MeasurementServiceBinder owner, ConditionalUserPropertyParcel conditionalProperty, AppMetadata consentSettingsParcel) {
        this.OooOO0o = owner;
        this.OooOO0 = conditionalProperty;
        this.OooOO0O = consentSettingsParcel;
    }

    @Override
    public final void run() {
        // OooO00o runs on every call, before either branch.
        MeasurementServiceBinder.o00Oo0(this.OooOO0o).OooO00o();
        // A null OooOO0() on the nested value takes the OooOOoo path. Any non-null value goes to
        // OooOo.
        if (this.OooOO0.OooOO0o.OooOO0() == null) {
            MeasurementServiceBinder.o00Oo0(this.OooOO0o).OooOOoo(this.OooOO0, this.OooOO0O);
        } else {
            MeasurementServiceBinder.o00Oo0(this.OooOO0o).OooOo(this.OooOO0, this.OooOO0O);
        }
    }
}

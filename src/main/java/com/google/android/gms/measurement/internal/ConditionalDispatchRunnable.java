package com.google.android.gms.measurement.internal;

/**
 * After the initialization check, a property without a value is cleared, and one with a value is
 * set.
 */
final class ConditionalDispatchRunnable implements Runnable {
    final OooO0OO_2 conditionalUserProperty;
    final oO000OOo service;
    final w details;

    @Override
    public final void run() {
        oO000OOo.o00Oo0(this.service).OooO00o();
        if(conditionalUserProperty.OooOO0o.OooOO0() == null) {
            oO000OOo.o00Oo0(this.service).OooOOoo(conditionalUserProperty, this.details);
        } else {
            oO000OOo.o00Oo0(this.service).OooOo(conditionalUserProperty, this.details);
        }
    }

    ConditionalDispatchRunnable(oO000OOo serviceBinder, OooO0OO_2 entry, w parcel) {
        this.service = serviceBinder;
        this.conditionalUserProperty = entry;
        this.details = parcel;
    }
}

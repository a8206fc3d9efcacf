package com.google.android.gms.measurement.internal;

final class CollectionSwitchRunnable implements Runnable {
    final CollectionSwitch OooOO0O;
    final boolean OooOO0;

    CollectionSwitchRunnable(CollectionSwitch owner, boolean consent) {
        this.OooOO0O = owner;
        this.OooOO0 = consent;
    }

    @Override
    public final void run() {
        // Applies the consent value captured at construction on the thread that runs this task.
        CollectionSwitch.OooO00o(this.OooOO0O).OooOOO(this.OooOO0);
    }
}

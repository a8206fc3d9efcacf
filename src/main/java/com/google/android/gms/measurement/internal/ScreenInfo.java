package com.google.android.gms.measurement.internal;

/**
 * One screen: its name, its class, its id, and whether its engagement time is still to be logged.
 */
final class ScreenInfo {
    final String OooO00o;
    final String OooO0O0;
    final long OooO0OO;
    boolean OooO0Oo;

    ScreenInfo(String name, String screenClass, long id) {
        this.OooO00o = name;
        this.OooO0O0 = screenClass;
        this.OooO0OO = id;
    }
}

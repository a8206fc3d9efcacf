package com.google.android.gms.measurement.internal;

/**
 * One screen: its name, its class, its id, and whether its engagement time is still to be logged.
 */
final class ScreenInfo {
    final String name;
    final String screenClass;
    final long id;
    boolean engagementPending;

    ScreenInfo(String name, String screenClass, long id) {
        this.name = name;
        this.screenClass = screenClass;
        this.id = id;
    }
}

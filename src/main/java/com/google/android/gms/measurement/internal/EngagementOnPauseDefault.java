/*
 * Gives the engagement-on-pause flag its default source through one shared instance, which Flags
 * passes to ENGAGEMENT_ON_PAUSE as its supplier.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.EngagementFlags;

public final class EngagementOnPauseDefault implements ValueSupplier {
    public static final EngagementOnPauseDefault INSTANCE = new EngagementOnPauseDefault();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private EngagementOnPauseDefault() {
    }

    @Override
    public final Object get() {
        // Supplies the current value from EngagementFlags.engagementOnPause() on every call.
        return EngagementFlags.engagementOnPause();
    }
}

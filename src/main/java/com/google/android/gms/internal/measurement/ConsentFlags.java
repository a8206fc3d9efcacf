package com.google.android.gms.internal.measurement;

/**
 * Default values of engine flags (com.google.android.gms.measurement.internal.Flags), read through
 * that package's suppliers.
 */
public final class ConsentFlags {
    private ConsentFlags() {
    }

    /** Consent checks by the service are on. */
    public static boolean serviceConsentChecks() {
        return true;
    }

    /** The service checks consent before storing. */
    public static boolean consentCheckBeforeStore() {
        return true;
    }
}

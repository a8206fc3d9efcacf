package com.adjust.sdk;

// Stand-in for the attribution SDK (Adjust), not used here:
// its static facade. It has no attribution device id.

public class Adjust {
    /** Starts with a config. */
    public static void onCreate(AdjustConfig adjustConfig) {
    }

    /** An activity resumed. */
    public static void onResume() {
    }

    /** An activity paused. */
    public static void onPause() {
    }

    /** The attribution device id; none here. */
    public static String getAdid() {
        return null;
    }
}

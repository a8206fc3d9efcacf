package com.facebook;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// FacebookSdk under the obfuscated name the SDK calls: the application id and the init.

import android.content.Context;

public class o00000_2 {
    /** Sets the application id. */
    public static void OoooOOO(String id) {
    }

    /** Initialises the SDK. */
    public static void Oooo0oO(Context context) {
    }
}

package com.facebook;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// FacebookSdk: the application id and the init.

import android.content.Context;

public class FacebookSdk {
    /** Sets the application id. */
    public static void setApplicationId(String id) {
    }

    /** Initialises the SDK. */
    public static void sdkInitialize(Context context) {
    }
}

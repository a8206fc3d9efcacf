package com.adjust.sdk;

// Stand-in for the attribution SDK (Adjust), not used here:
// its config.

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {
    }
}

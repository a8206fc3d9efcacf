package Oooo000;

// Stand-in for the attribution SDK (Adjust), not used here:
// its config under the obfuscated name the SDK calls.

import android.content.Context;

public class OooOO0O_2 {
    public OooOO0O_2(Context context, String appToken, String environment) {
    }
}

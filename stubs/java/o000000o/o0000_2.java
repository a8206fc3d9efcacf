package o000000o;

// Stand-in for the Facebook login SDK (com.facebook.android), not used here:
// LoginResult under the obfuscated name the SDK calls.

import com.facebook.AccessToken;

public class o0000_2 {
    private final AccessToken accessToken;

    public o0000_2(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The access token. */
    public AccessToken OooO00o() {
        return accessToken;
    }
}

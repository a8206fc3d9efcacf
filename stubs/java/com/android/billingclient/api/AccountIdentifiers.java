package com.android.billingclient.api;

// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// the obfuscated account and profile ids set at launch.

public class AccountIdentifiers {
    private final String accountId;
    private final String profileId;

    public AccountIdentifiers(String accountId, String profileId) {
        this.accountId = accountId;
        this.profileId = profileId;
    }

    /** The obfuscated account id. */
    public String OooO00o() {
        return accountId;
    }

    /** The obfuscated profile id. */
    public String OooO0O0() {
        return profileId;
    }
}

package com.android.billingclient.api;

// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// the product and the obfuscated account and profile ids a purchase carries back.

public class BillingFlowParams {
    private final String accountId;
    private final String profileId;

    private BillingFlowParams(String accountId, String profileId) {
        this.accountId = accountId;
        this.profileId = profileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getAccountId() {
        return accountId;
    }

    String getProfileId() {
        return profileId;
    }

    public static class Builder {
        private String accountId;
        private String profileId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        /** The obfuscated account id. */
        public Builder OooO0O0(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /** The obfuscated profile id. */
        public Builder OooO0OO(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(accountId, profileId);
        }
    }
}

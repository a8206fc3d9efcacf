package com.android.billingclient.api;

// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// one purchase, under the obfuscated getter names BillingHelper calls.

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String purchaseToken;
    private final String orderId;
    private final int state;
    private final AccountIdentifiers accountIdentifiers;

    public Purchase(String purchaseToken, String orderId, int state, AccountIdentifiers accountIdentifiers) {
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.state = state;
        this.accountIdentifiers = accountIdentifiers;
    }

    /** The purchase token. */
    public String OooO0o0() {
        return purchaseToken;
    }

    /** The Google order id. */
    public String OooO0O0() {
        return orderId;
    }

    /** The purchase as text. */
    public String OooO0OO() {
        return "{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + purchaseToken + "\",\"purchaseState\":" + state + "}";
    }

    /** The purchase state. */
    public int OooO0Oo() {
        return state;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }
}

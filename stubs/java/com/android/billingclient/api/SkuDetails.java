package com.android.billingclient.api;

// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// one product on sale, under the obfuscated getter names BillingHelper calls.

public class SkuDetails {
    private final String sku;
    private final long priceMicros;
    private final String currency;
    private final String price;

    public SkuDetails(String sku, long priceMicros, String currency, String price) {
        this.sku = sku;
        this.priceMicros = priceMicros;
        this.currency = currency;
        this.price = price;
    }

    /** The product id. */
    public String OooO0o0() {
        return sku;
    }

    /** The price in micros. */
    public long OooO0OO() {
        return priceMicros;
    }

    /** The currency code. */
    public String OooO0Oo() {
        return currency;
    }

    /** The formatted price. */
    public String OooO0O0() {
        return price;
    }
}

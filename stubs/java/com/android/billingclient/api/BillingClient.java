/*
 * Imitates Play Billing with no Play service behind it, so no call here reaches Google Play.
 */
package com.android.billingclient.api;

// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here:
// connects, sells and owns nothing, and a launched purchase comes back USER_CANCELED, unless a
// test's own call sets testSkus, testOwned or testPurchase. Callbacks come on the main looper.

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Products on sale; set by a test. */
    public static final List<SkuDetails> testSkus = new ArrayList<>();
    /** Purchases Play reports as owned; set by a test. */
    public static final List<Purchase> testOwned = new ArrayList<>();
    /** The purchase a launched flow completes with (ids taken from the flow); null cancels. */
    public static Purchase testPurchase;
    /** The client built last, for a test to look at. */
    public static BillingClient lastBuilt;

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pendingPurchases) {
                throw new IllegalArgumentException("a listener and pending purchases are required");
            }
            lastBuilt = new BillingClient(listener);
            return lastBuilt;
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real client uses it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here setup always reports OK on the next main-looper turn, with nothing to bind; the real
     * client's setup can fail or disconnect.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : testSkus) {
            if (params.getSkus().contains(details.OooO0o0())) found.add(details);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /**
     * No purchase screen is shown and the return is always OK; the result comes only through the
     * listener, built from testPurchase. The real client shows Play's purchase UI.
     */
    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        final Purchase bought = testPurchase;
        testPurchase = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (bought == null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null);
                    return;
                }
                Purchase purchase = new Purchase(bought.OooO0o0(), bought.OooO0O0(), bought.OooO0Oo(),
                        new AccountIdentifiers(params.getAccountId(), params.getProfileId()));
                testOwned.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> owned = new ArrayList<>(testOwned);
        main.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned);
            }
        });
    }

    /** A consumed purchase is owned no more; a token not owned answers ITEM_NOT_OWNED. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                int code = BillingResponseCode.ITEM_NOT_OWNED;
                for (Purchase purchase : new ArrayList<>(testOwned)) {
                    if (purchase.OooO0o0().equals(params.getPurchaseToken())) {
                        testOwned.remove(purchase);
                        code = BillingResponseCode.OK;
                    }
                }
                responseListener.onConsumeResponse(new BillingResult(code, ""), params.getPurchaseToken());
            }
        });
    }
}

/*
 * Runs Google Play in-app purchases for the SDK. An order is first created on the game server,
 * then the Play purchase flow is launched with the server's order number packed into the account
 * identifier strings. Each completed purchase is sent to the server's notify endpoint and then
 * consumed. startBillingConnection must run first because it creates the shared billingClient.
 * Each notify request is saved in GameDatabase and removed when the server replies, or on an
 * SdkException with sub code 1; reissueOrders resends saved rows and re-queries owned purchases
 * before each new purchase. Instance fields carry order number, user id and price from
 * startPurchase through launchPurchaseFlow to handlePurchase.
 */
package com.valvozo.gamesdk.tools;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillingHelper {
    private static final String TAG = "i";

    /**
     * Held weakly so the helper does not keep the activity alive; toasts, log posts and the
     * purchase flow all use whatever get() returns at that moment.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Null until startBillingConnection runs; every connect, query, launch and consume path
     * dereferences it.
     */
    private BillingClient billingClient;
    private String userId;
    private String priceText;
    private String currencyCode;
    /**
     * Price of the last flow launched, used by handlePurchase when a purchase carries no price
     * field of its own.
     */
    private double price;

    private String productId;
    /**
     * Server order number from the last created order, written into the flow's identifier string.
     */
    private String orderSn;

    /**
     * Handles results of launched flows. A non-empty list with OK is handled with notify true, and
     * a non-empty list with any other code is ignored. With no purchases, the response code is
     * shown as a toast, except ITEM_ALREADY_OWNED, which is only logged.
     */
    private PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener(){

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Logger.logDebug("--------onPurchasesUpdated ");

            String value = billingResult.getDebugMessage();
            Log.e(TAG, value);
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger.logDebug("--------BillingClient.BillingResponseCode.OK ");
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase, true);
                    }
                }
            } else {
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        Toast.makeText(activityRef.get(), "USER_CANCELED",
                                Toast.LENGTH_SHORT).show();
                        Logger.logDebug("--------订单取消  ");
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        Toast.makeText(activityRef.get(), "ITEM_UNAVAILABLE",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        Toast.makeText(activityRef.get(), "DEVELOPER_ERROR",
                                Toast.LENGTH_SHORT).show();
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        Toast.makeText(activityRef.get(), "SERVICE_DISCONNECTED",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        Toast.makeText(activityRef.get(), "BILLING_UNAVAILABLE",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        Toast.makeText(activityRef.get(), "SERVICE_UNAVAILABLE",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case BillingClient.BillingResponseCode.ERROR:
                        Toast.makeText(activityRef.get(), "BillingResponseCode ERROR",
                                Toast.LENGTH_SHORT).show();
                        // On a general error, owned purchases are queried so that a completed but
                        // unhandled purchase is still submitted and consumed.
                        ensureConnectedThenQuery();
                        break;

                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        Toast.makeText(activityRef.get(), "FEATURE_NOT_SUPPORTED",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        Logger.logDebug("ITEM_ALREADY_OWNED");
                        // The item is still held, so a query picks up the earlier purchase and
                        // submits and consumes it, after which the item can be bought again.
                        ensureConnectedThenQuery();
                        break;

                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                        Toast.makeText(activityRef.get(), "ITEM_NOT_OWNED",
                                Toast.LENGTH_SHORT).show();
                        break;

                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        Toast.makeText(activityRef.get(), "SERVICE_TIMEOUT",
                                Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        }
    };

    public BillingHelper(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Builds a new client on every call and registers the purchase listener on it, so later calls
     * use only the latest client. A setup result other than OK is posted to the server log.
     */
    public void startBillingConnection() {
        this.billingClient = BillingClient.newBuilder(activityRef.get()).setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult != null) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            Logger.logDebug("BillingClient.BillingResponseCode.OK");
                        } else {
                            // A null setup result is ignored; any non-OK code is reported with its
                            // number appended.
                            reportConnectError("google初始化失败 getResponseCode" + billingResult.getResponseCode());
                            Logger.logDebug("google支付不可用 "
                                    + billingResult.getResponseCode());
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Logger.logDebug("onBillingServiceDisconnected");
                }
            });
        }

    }

    /**
     * Both callbacks are empty, so a failed log post is neither retried nor recorded.
     */
    private void reportConnectError(String content) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "GoogleConnect");

        params.put("content", content);
        HttpHelper.request(ApiUrls.logUrl, params, new DialogCallback<String>(activityRef.get(), false) {
            @Override
            public void onResult(HttpResult<String> result) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Retries in two steps. First, purchases still owned on the device are handled through
     * ensureConnectedThenQuery. Then each notify request saved by submitPurchaseToServer is resent
     * with the same four fields. A server reply deletes the saved row even when check is not 1. An
     * error deletes it only for SdkException sub code 1; otherwise the row is kept for the next
     * call and the failure is logged to Firebase.
     */
    public void reissueOrders() {
        Logger.logDebug("--------查询补单  reissueOrder");
        ensureConnectedThenQuery();

        //		查询补单
        ArrayList<JSONObject> orders = GameDatabase.getInstance().getOrders();
        if (orders == null || orders.size() <= 0) {
            return;
        }
        for (JSONObject item : orders) {
            final String order_id = item.optString("order_id");
            String sku = item.optString("sku");
            String token = item.optString("purchase_token");
            String googleOrder = item.optString("googleOrder");
            // The price saved with the order, so a confirmation found here reports that price
            // rather than the current flow's price.
            final double price3 = item.optDouble("price3");


            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_sn", order_id);
            params.put("product_id", sku);
            params.put("purchase_token", token);
            params.put("purchase_order", googleOrder);

            HttpHelper.request(ApiUrls.googleNotifyUrl, params, new DialogCallback<HashMap>(activityRef.get(), false) {
                @Override
                public void onResult(HttpResult<HashMap> result) {
                    Logger.logDebug("-------- 本地补单 reissueOrder  onSucceed");

                    // Removed before check is read, so any server reply ends retries for this
                    // order.
                    removeLocalOrder(order_id);
                    if (result.getErrno() == 0 && result.getData() != null && result.getData().get("check") != null) {
                        // check is compared as a double: 1 logs price3 and shows the success
                        // toast, while 0 only drops the saved row.
                        if ((double) result.getData().get("check") == 1) {
                            //发送给第三方
                            AnalyticsReporter.logPurchase(price3);
                            Toast.makeText(activityRef.get(), LocalizedText.paySuccess, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    Logger.logDebug("--------本地补单 reissueOrder  onError");
                    if (e instanceof SdkException && ((SdkException) e).getSubCode() == 1) {
                        Logger.logDebug("--------删除本地补单  onSucceed");
                        removeLocalOrder(order_id);
                    } else {
                        AnalyticsReporter.logGoogleNotifyError(e.getMessage(), order_id);
                    }
                }
            });
        }
    }

    /**
     * params go to the order endpoint unchanged and must contain cp_product_id. Saved and owned
     * orders are retried first. When the reply has order_sn, the order number and user id are
     * stored and the flow is launched with product.product_price3 as the price. A reply without
     * order_sn only shows a toast.
     */
    public void startPurchase(final Activity activity, HashMap<String, String> params) {
        final String productId = params.get("cp_product_id");
        this.productId = productId;
        if (productId == null) {
            Toast.makeText(activity, LocalizedText.productIdRequired, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // 查询补单
        reissueOrders();

        HttpHelper.request(ApiUrls.orderUrl, params, new DialogCallback<HashMap>(activity, true) {
            @Override
            public void onResult(HttpResult<HashMap> result) {
                Map data = result.getData();
                String orderSn = null;
                if (data != null) {
                    orderSn = (String) data.get("order_sn");
                }

                if (orderSn != null) {
                    double price3 = (double) ((Map) data.get("product")).get("product_price3");

                    // Stored on the instance because launchPurchaseFlow builds the identifier
                    // string from these fields, not from parameters.
                    BillingHelper.this.orderSn = orderSn;
                    BillingHelper.this.userId = SystemInfo.getInstance().userId;

                    Logger.logDebug("--------创建订单成功  订单号：" + orderSn + "----------价格" + price3);
                    launchPurchaseFlow(BillingHelper.this.productId, price3);
                } else {
                    Toast.makeText(activityRef.get(), LocalizedText.orderIdRequired, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * Needs a ready client. It looks up the in-app details for productId, and for the matching
     * entry stores price text, currency and price, then launches the flow. When the client is not
     * ready, it shows a toast and reconnects; the setup callback is empty, so the purchase has to
     * be started again by the caller.
     */
    public void launchPurchaseFlow(final String productId, final double price) {

        if (billingClient.isReady()) {

            List<String> skuList = new ArrayList<>();
            skuList.add(productId);
            SkuDetailsParams.Builder params =
                    SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType("inapp");
            billingClient.querySkuDetailsAsync(
                    params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // Process the result.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.OooO0o0();
                                    if (productId.equals(sku)) {
                                        long data = skuDetails.OooO0OO();
                                        // Divided by one million and rounded half-up to two
                                        // places; for example, 1234567 gives 1.234567 and
                                        // priceText 1.23.
                                        double price_amount_micros = data * 1.0 / 1000000;
                                        BigDecimal priceAmountMicrosBigDecimal = new BigDecimal(price_amount_micros).setScale(2, RoundingMode.HALF_UP);
                                        priceText= priceAmountMicrosBigDecimal.toString();
                                        currencyCode = skuDetails.OooO0Oo();
                                        // Kept for handlePurchase, which falls back to it when a
                                        // purchase has no fourth payload field.
                                        BillingHelper.this.price = price;
                                        // The first string splits on | into user id, order number
                                        // and product id, the order handlePurchase expects, with
                                        // order at field 1 and product at field 2. The second
                                        // string, split the same way, has the price at index 3;
                                        // for example, m:1990000|USD|x|1.99 yields 1.99.
                                        BillingFlowParams clientParam = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetails)
                                                .OooO0O0(userId + "|" + orderSn + "|" + productId)
                                                .OooO0OO(
                                                        "m:" + skuDetails.OooO0OO() + "|" + currencyCode + "|" + skuDetails.OooO0O0() + "|" + price)
                                                .build();

                                        Logger.logDebug("--------写入google成功  订单号：" + orderSn);
                                        billingClient.launchBillingFlow(
                                                activityRef.get(),
                                                clientParam);
                                    }
                                }
                            }
                        }
                    });
        } else {
            Toast.makeText(activityRef.get(), LocalizedText.googlePaymentUnavailable,
                    Toast.LENGTH_SHORT)
                    .show();
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    Logger.logDebug("onBillingServiceDisconnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                }
            });
        }
    }

    /**
     * Queries owned purchases now if connected, otherwise after a successful reconnect; a failed
     * reconnect drops the query.
     */
    private void ensureConnectedThenQuery() {
        if (billingClient.isReady()) {
            queryInAppPurchases();
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult != null
                            && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryInAppPurchases();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Only PURCHASED entries are handled, with notify false, so pending ones are skipped.
     */
    private void queryInAppPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for(Purchase purchase:list){
                        Logger.logDebug("queryPurchasesAsync : "+purchase.OooO0OO());
                        if(Purchase.PurchaseState.PURCHASED == purchase.OooO0Oo()){
                            handlePurchase(purchase, false);
                        }

                    }
                }
            }

        });
    }


    /**
     * Reads price, order number and product id from the purchase's account identifiers and submits
     * to the server only when the order identifier has at least three fields. It always requests
     * consumption, even with empty order and product ids.
     */
    public void handlePurchase(Purchase purchase, boolean notify) {
        final String purchaseToken = purchase.OooO0o0();
        final String googleOrder = purchase.OooO0O0();
        String orderId = "";
        String productId = "";
        // Starts from the last launched flow's price and is replaced by the payload's fourth field
        // when that field is present and non-empty.
        double price = this.price;

        if (purchase.getAccountIdentifiers() != null) {
            String obfuscatedAccountId = purchase.getAccountIdentifiers().OooO00o();
            if (!StringUtils.isBlank(purchase.getAccountIdentifiers().OooO0O0())) {
                // The fourth field of the profile id holds the price.
                String developerPayload = purchase.getAccountIdentifiers().OooO0O0();
                String[] payloadParts = developerPayload.split("\\|");
                if (payloadParts.length > 3 && payloadParts[3].length() > 0) {
                    price = Double.parseDouble(payloadParts[3]);
                }
            }
            if (!StringUtils.isBlank(obfuscatedAccountId)) {
                String[] obfuscatedAccounts = obfuscatedAccountId.split("\\|");
                // Needs at least three fields; for example, u7|S100|gem gives orderId S100 and
                // productId gem, while a two-field value skips the server submit.
                if (obfuscatedAccounts.length > 2) {
                    orderId = obfuscatedAccounts[1];

                    productId = obfuscatedAccounts[2];
                    Logger.logDebug("--------补单  获取 orderID ：" + orderId + " obfuscatedAccountId：" + obfuscatedAccountId);
                    submitPurchaseToServer(purchaseToken, googleOrder, orderId, productId, price, notify);
                }
            }
        }
        // Consumption runs alongside the notify request; the saved database row, not the purchase,
        // keeps the order retryable.
        consumeWhenReady(purchaseToken, orderId, productId);
    }

    /**
     * Same connect-then-act shape as ensureConnectedThenQuery. If reconnection fails, the purchase
     * stays owned and unconsumed until a later query handles it again.
     */
    private void consumeWhenReady(final String purchaseToken, final String orderId,
                                  final String productId) {
        if (billingClient.isReady()) {
            consumePurchase(purchaseToken, orderId, productId);
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult != null
                            && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        consumePurchase(purchaseToken, orderId, productId);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }

    }


    private void consumePurchase(final String purchaseToken, final String orderId,
                                 final String productId) {

        ConsumeParams consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.consumeAsync(
                consumeParams,
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String token) {

                        // Success and failure post the same detail string to the server log; only
                        // the debug message differs.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Logger.logDebug("--------消耗成功  " + orderId);
                            reportConsumeResult("order:" + orderId + "  sku:" + productId + "  purchaseToken:" + purchaseToken + " token:" + token + "  ResponseCode:" + billingResult.getResponseCode() + " DebugMessage:" + billingResult.getDebugMessage());
                        } else {
                            Logger.logDebug("--------消耗失败  order:" + orderId + "   getDebugMessage:" + billingResult.getDebugMessage());
                            reportConsumeResult("order:" + orderId + "  sku:" + productId + "  purchaseToken:" + purchaseToken + " token:" + token + "  ResponseCode:" + billingResult.getResponseCode() + " DebugMessage:" + billingResult.getDebugMessage());
                        }
                    }
                });
    }

    /**
     * A failed post of the consume result is recorded as a Firebase ConsumeError event.
     */
    private void reportConsumeResult(String content) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "BillingClientConsume");
        params.put("content", content);
        HttpHelper.request(ApiUrls.logUrl, params, new DialogCallback<String>(activityRef.get(), false) {
            @Override
            public void onResult(HttpResult<String> result) {

            }

            @Override
            public void onError(Exception e) {
                AnalyticsReporter.logConsumeError(e.getMessage());
            }
        });
    }

    /**
     * Saves the order in GameDatabase before the request, so that if the request fails or the app
     * stops, reissueOrders can resend it. Removal follows the same reply and sub-code rules as
     * there. notify is passed as the DialogCallback's second argument: true from the purchase
     * listener, false from the query.
     */
    private void submitPurchaseToServer(String purchaseToken, String googleOrder, final String orderId, String productId, final double price, boolean notify) {
        //存本地
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderId);
        params.put("product_id", productId);
        params.put("purchase_token", purchaseToken);
        params.put("purchase_order", googleOrder);
        GameDatabase.getInstance().insertOrder(orderId, productId, purchaseToken, googleOrder, price);

        HttpHelper.request(ApiUrls.googleNotifyUrl, params, new DialogCallback<HashMap>(activityRef.get(), notify) {
            @Override
            public void onResult(HttpResult<HashMap> result) {
                Logger.logDebug("--------删除本地补单  onSucceed");
                removeLocalOrder(orderId);

                if (result.getErrno() == 0 && result.getData() != null && result.getData().get("check") != null) {
                    if ((double) result.getData().get("check") == 1) {


                        //发送给第三方

                        AnalyticsReporter.logPurchase(price);
                        Toast.makeText(activityRef.get(), LocalizedText.paySuccess, Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (e instanceof SdkException && ((SdkException) e).getSubCode() == 1) {
                    Logger.logDebug("--------删除本地补单  onSucceed");
                    removeLocalOrder(orderId);
                } else {
                    AnalyticsReporter.logGoogleNotifyError(e.getMessage(), orderId);
                }
            }
        });
    }

    /**
     * Blank ids, as left by handlePurchase when the identifiers are missing, are skipped instead
     * of passed to deleteOrder.
     */
    private void removeLocalOrder(String orderId) {
        if (StringUtils.isBlank(orderId)) {
            return;
        }

        GameDatabase.getInstance().deleteOrder(orderId);
    }

}

/*
 * Pays for one product as a logged-in guest against ServerRun, then checks the server order,
 * Google Play billing, the local order table and a tracked purchase event. loggedIn logs a guest
 * in, closes the account centre and puts GOLD on sale in BillingClient.testSkus. With no
 * testPurchase set, billing ends in USER_CANCELED and nothing is reported. With one set, the order
 * is paid, consumed and logged. An order row kept in GameDatabase is sent again on the next login
 * and then removed.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;
import tracking.EventTracker;
import tracking.TrackingEvent;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String GOLD = "com.xgame.bingfeng.gold300";

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    /** A guest logged in, and the product on sale in the billing stand-in. */
    private static ServerRun loggedIn() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_youke");
        until("the guest login", () -> !run.logins.isEmpty());
        dialog(AccountDialog.class).dismiss();
        // The price is given in micros: 4990000 / 1,000,000 = 4.99, the amount that the order and
        // event checks expect.
        BillingClient.testSkus.add(new SkuDetails(GOLD, 4990000, "USD", "$4.99"));
        return run;
    }

    /** The pay parameters as the adapter builds them from the engine's. */
    private static HashMap<String, String> pay() {
        HashMap<String, String> p = new HashMap<>();
        // cp_pay_money is 4 while the order records 4.99, so the order's price comes from the
        // product details, not from this parameter.
        p.put("cp_pay_money", "4");
        p.put("cp_game_sn", "game-order-1");
        p.put("cp_server_id", "1");
        p.put("cp_role_id", "9001");
        p.put("cp_role_name", "Aria");
        p.put("cp_role_level", "12");
        p.put("cp_subject", "300 gold");
        p.put("cp_param", "extra");
        p.put("cp_product_id", GOLD);
        p.put("cp_sign", "sign");
        return p;
    }

    private static SdkServer.Order order(ServerRun run) {
        // One pay creates exactly one order, so the first value is that order.
        until("the order", () -> run.srv.orders.size() == 1);
        return run.srv.orders.values().iterator().next();
    }

    /**
     * True if any tracked event carries this token and exactly the given revenue.
     */
    private static boolean purchaseLogged(double price) {
        for (TrackingEvent e : EventTracker.tracked) if (e.token.equals("bw36z5") && e.revenue == price) return true;
        return false;
    }

    @Test
    public void unpaidByDefaultNothingIsNotified() throws Exception {
        ServerRun run = loggedIn();
        BFGameSdk.getInstance().sdkPay(run.activity, pay());
        SdkServer.Order order = order(run);
        assertEquals(run.logins.get(0).getUserID(), order.userId);
        assertEquals(4.99, order.price, 0);
        until("the cancel", () -> "USER_CANCELED".equals(ShadowToast.getTextOfLatestToast()));
        // The checks that nothing happened are made only after settle, so a late report would
        // still be caught.
        ServerRun.settle();
        assertFalse(order.paid);
        assertTrue(GameDatabase.getInstance().getOrders().isEmpty());
        assertFalse(purchaseLogged(4.99));
    }

    @Test
    public void aPurchaseIsNotifiedOnceConsumedAndLogged() throws Exception {
        ServerRun run = loggedIn();
        // The purchase that billing returns, with the token and Google order id that the paid
        // order must then carry.
        BillingClient.testPurchase = new Purchase("token-1", "GPA.0001", Purchase.PurchaseState.PURCHASED, null);
        BFGameSdk.getInstance().sdkPay(run.activity, pay());
        SdkServer.Order order = order(run);
        until("the consume log", () -> !run.srv.logs.isEmpty());
        // Consumption is the first thing written to the server's log.
        assertEquals("BillingClientConsume", run.srv.logs.get(0).get("type"));
        until("the purchase event", () -> purchaseLogged(4.99));
        assertTrue(order.paid);
        assertEquals("token-1", order.purchaseToken);
        assertEquals("GPA.0001", order.googleOrder);
        // An empty owned list means the purchase was consumed.
        assertTrue(BillingClient.testOwned.isEmpty());
        // A reported purchase leaves no row in the local order table.
        assertTrue(GameDatabase.getInstance().getOrders().isEmpty());
    }

    @Test
    public void storedOrdersAreReissuedOnTheNextLogin() throws Exception {
        ServerRun run = loggedIn();
        BFGameSdk.getInstance().sdkPay(run.activity, pay());
        SdkServer.Order order = order(run);
        until("the cancel", () -> "USER_CANCELED".equals(ShadowToast.getTextOfLatestToast()));
        // A purchase whose report never reached the server, kept from an earlier run.
        GameDatabase.getInstance().insertOrder(order.sn, GOLD, "token-2", "GPA.0002", 4.99);

        // The reissue happens on the login after the restart, and it is seen through the same
        // order object.
        run.restart();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        until("the reissue", () -> order.paid);
        until("the local row removed", () -> GameDatabase.getInstance().getOrders().isEmpty());
        assertEquals("token-2", order.purchaseToken);
        until("the purchase event", () -> purchaseLogged(4.99));
    }
}

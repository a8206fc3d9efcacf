/*
 * Checks the SDK's local SQLite store through GameDatabase. It covers which user counts as the
 * last login, login-history matching, and the order ledger split by the current user. Before each
 * test, SdkTestState.reset() clears the SDK statics and deletes the database file, so
 * GameDatabase.getInstance() opens an empty store. Order rows take their owner from SystemInfo's
 * userId at insert time, so the tests switch that field between calls to place rows under
 * different users.
 */
package com.valvozo.gamesdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.SdkTestState;
import com.valvozo.gamesdk.db.model.LoginHistory;
import com.valvozo.gamesdk.db.model.UserInfo;
import com.valvozo.gamesdk.text.SystemInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class SqliteCacheTest {
    private GameDatabase db;

    @Before
    public void setUp() {
        // Without this, GameDatabase's singleton and its file would carry users and orders over
        // from earlier tests in the same class loader.
        SdkTestState.reset();
        db = GameDatabase.getInstance();
    }

    /**
     * Builds a user whose name is derived from the ID, so a later update that passes the same name
     * shows the other columns were not lost.
     */
    private static UserInfo user(String id, String token) {
        UserInfo user = new UserInfo();
        user.setUserID(id);
        user.setUserName("name-" + id);
        user.setLoginToken(token);
        return user;
    }

    @Test
    public void usersAreKeptAndTheNewestLoginIsTheLastUser() {
        // After the reset the users table is empty, so the SDK has no last user and returns null.
        assertNull(BFGameSdk.getInstance().getLastLoginUser());
        db.insertUser(user("u1", "t1"));
        // Advances the clock so u2 gets a later stamp than u1; with equal stamps the newest user
        // would be ambiguous.
        SystemClock.sleep(5);
        db.insertUser(user("u2", "t2"));
        assertEquals(2, db.countUsers());
        assertTrue(db.hasUser("u1"));
        assertFalse(db.hasUser("u3"));
        assertEquals("u2", BFGameSdk.getInstance().getLastLoginUser().getUserID());

        // Logging in again stamps u1 anew: it becomes the last user, with its new token.
        SystemClock.sleep(5);
        // Updating instead of inserting must keep one row per user: the count stays 2 while u1
        // takes the newest stamp and token t1b.
        db.updateUser(user("u1", "t1b"));
        UserInfo last = BFGameSdk.getInstance().getLastLoginUser();
        assertEquals("u1", last.getUserID());
        assertEquals("t1b", last.getLoginToken());
        assertEquals("name-u1", last.getUserName());
        assertEquals(2, db.countUsers());
    }

    @Test
    public void loginHistoryIsKeptPerUserAndAppKey() {
        LoginHistory history = new LoginHistory();
        history.setUserID("u1");
        history.setGameID("1001");
        history.setAppKey("appkey1001");
        assertFalse(db.hasLoginHistory(history));

        db.insertLoginHistory(history);
        assertTrue(db.hasLoginHistory(history));
        // Changing only the app key makes the lookup miss, so a match needs the app key as well as
        // the user and game.
        history.setAppKey("other");
        assertFalse(db.hasLoginHistory(history));
    }

    @Test
    public void ordersAreKeptPerUserWithTheirExactPriceAndDeletedByOrderId() throws Exception {
        SystemInfo.getInstance().userId = "u1";
        // These two rows belong to u1 because userId was u1 when they were inserted; sn3 below
        // goes to u2.
        db.insertOrder("sn1", "gem_1", "tok1", "GPA.1", 4.99);
        db.insertOrder("sn2", "gem_2", "tok2", "GPA.2", 0.99);
        SystemInfo.getInstance().userId = "u2";
        db.insertOrder("sn3", "gem_1", "tok3", "GPA.3", 1.99);

        SystemInfo.getInstance().userId = "u1";
        // Only the current user's orders come back, so u2's sn3 is left out: 2 rows, with sn1
        // first in insert order.
        List<JSONObject> orders = db.getOrders();
        assertEquals(2, orders.size());
        JSONObject first = orders.get(0);
        assertEquals("sn1", first.getString("order_id"));
        assertEquals("gem_1", first.getString("sku"));
        assertEquals("tok1", first.getString("purchase_token"));
        assertEquals("GPA.1", first.getString("googleOrder"));
        // A delta of 0 asks for 4.99 exactly as stored, with no rounding on the way through the
        // database.
        assertEquals(4.99, first.getDouble("price3"), 0);

        // deleteOrder returns the number of rows removed: 1 the first time, 0 once sn1 is gone.
        assertEquals(1, db.deleteOrder("sn1"));
        assertEquals(0, db.deleteOrder("sn1"));
        assertEquals("sn2", db.getOrders().get(0).getString("order_id"));
        assertEquals(1, db.getOrders().size());
    }
}

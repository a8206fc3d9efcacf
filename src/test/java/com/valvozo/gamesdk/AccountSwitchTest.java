/*
 * Runs one long account flow against the test server: a Facebook login from the login dialog, the
 * account centre's bind status, a switch to this device's guest account and back to Facebook, then
 * a logout and the quit button leading back to the login dialog. Each step waits on the logins and
 * logouts the run records. LoginManager.nextResult sets what the Facebook login returns before
 * each click that starts one.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.AccessToken;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void bindStatusSwitchToGuestThenLogout() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        // The next Facebook login returns this token; its user id is what ties the first and third
        // logins to one account.
        LoginManager.nextResult = new LoginResult(new AccessToken("fb-token", "fb-500", "fb-app"));
        click(dialog(HuaweiLoginDialog.class), "hw_login_facebook");
        until("the Facebook login", () -> run.logins.size() == 1);
        // The login leaves an account dialog open; it is dismissed so the next sdkAccount call
        // opens the centre anew.
        dialog(AccountDialog.class).dismiss();

        // The account centre as the adapter opens it (back key): the server's bind status.
        BFGameSdk.getInstance().sdkAccount(run.activity);
        AccountDialog centre = dialog(AccountDialog.class);
        // The facebook "_b" view becoming visible marks that the bind status has arrived; the
        // Google bind button stays visible.
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_facebook_b").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(centre, "hw_accout_right_v_bind_google").getVisibility());

        // Switch to this device's guest account: a new account, logged in.
        click(centre, "hw_accout_btn_switch");
        click(centre, "hw_accout_right_v_switch_youke");
        until("the switch", () -> run.logins.size() == 2);
        // The guest login is another user, and the server holds no Facebook link for that account.
        assertNotEquals(run.logins.get(0).getUserID(), run.logins.get(1).getUserID());
        assertTrue(run.srv.accounts.get(run.logins.get(1).getUserID()).facebook.isEmpty());
        assertFalse(centre.isShowing());

        // Back to the Facebook account through the switch tab.
        BFGameSdk.getInstance().sdkAccount(run.activity);
        click(dialog(AccountDialog.class), "hw_accout_btn_switch");
        // Set again before the click, because each Facebook login takes the next result.
        LoginManager.nextResult = new LoginResult(new AccessToken("fb-token", "fb-500", "fb-app"));
        click(dialog(AccountDialog.class), "hw_accout_right_v_switch_facebook");
        until("the switch to Facebook", () -> run.logins.size() == 3);
        // The same user id as the first login: the same token leads back to the first account.
        assertEquals(run.logins.get(0).getUserID(), run.logins.get(2).getUserID());

        // Logout as the adapter calls it, then the quit on the centre's switch tab goes back to the login dialog.
        BFGameSdk.getInstance().sdkLoginOut(run.activity);
        // logouts holds exactly the one value 0, so the call logged out once.
        assertEquals(Arrays.asList(0), run.logouts);
        assertFalse(BFGameSdk.getInstance().isSdkLogin());
        BFGameSdk.getInstance().sdkAccount(run.activity);
        click(dialog(AccountDialog.class), "hw_accout_btn_switch");
        click(dialog(AccountDialog.class), "hw_accout_right_v_switch_tx_quit");
        // dialog returns null when no dialog of that class is showing, so these two checks show
        // that the login dialog has replaced the centre.
        assertNotNull(dialog(HuaweiLoginDialog.class));
        assertNull(dialog(AccountDialog.class));
    }
}

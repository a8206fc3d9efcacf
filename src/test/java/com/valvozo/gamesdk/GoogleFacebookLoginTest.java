/*
 * Logs in with Google or Facebook from the login dialog, then binds the other one from the account
 * centre, checking the server's account record after each step. Google is answered through
 * run.answerGoogle with a request code and an id. Facebook is answered through
 * LoginManager.nextResult, which must be set before the click that starts that flow. Each test
 * reads the account by the user id the login listener received and keeps that record, so the later
 * bind shows on the same object.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.facebook.AccessToken;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleFacebookLoginTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void googleLoginThenFacebookBind() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_google");
        // 100768 is the request code that Google sign-in starts with from the login dialog, as
        // LoginDialogTest also checks.
        run.answerGoogle(100768, "g-100");
        until("the Google login", () -> run.logins.size() == 1);
        SdkServer.Account account = run.srv.accounts.get(run.logins.get(0).getUserID());
        assertEquals("g-100", account.google);

        AccountDialog centre = dialog(AccountDialog.class);
        // The centre must show the existing binding before the next bind starts, so the bind
        // status has loaded.
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);
        // The result must be in place before the bind click, because the click starts the Facebook
        // flow.
        LoginManager.nextResult = new LoginResult(new AccessToken("fb-token", "fb-200", "fb-app"));
        click(centre, "hw_accout_right_v_bind_facebook");
        until("the Facebook bind", () -> view(centre, "hw_accout_right_v_bind_facebook_b").getVisibility() == View.VISIBLE);
        assertEquals("fb-200", account.facebook);
    }

    @Test
    public void facebookLoginThenGoogleBind() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        // Set before the click, for the same reason as the bind in the other test.
        LoginManager.nextResult = new LoginResult(new AccessToken("fb-token", "fb-300", "fb-app"));
        click(dialog(HuaweiLoginDialog.class), "hw_login_facebook");
        until("the Facebook login", () -> run.logins.size() == 1);
        SdkServer.Account account = run.srv.accounts.get(run.logins.get(0).getUserID());
        assertEquals("fb-300", account.facebook);

        AccountDialog centre = dialog(AccountDialog.class);
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_facebook_b").getVisibility() == View.VISIBLE);
        click(centre, "hw_accout_right_v_bind_google");
        // A bind from the account centre is answered with 100777, not the login's 100768.
        run.answerGoogle(100777, "g-400");
        until("the Google bind", () -> view(centre, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);
        assertEquals("g-400", account.google);
    }
}

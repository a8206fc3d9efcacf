package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import o000000o.o00000OO_2;
import o000000o.o0000_2;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleFacebookLoginTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    /** Google's answer to the sign-in the SDK started, handed back as the adapter forwards it. */
    private static void answerGoogle(ServerRun run, int requestCode, String id) {
        ShadowActivity.IntentForResult started = shadowOf(run.activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Intent data = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(id, "id-token-" + id, id + "@example.com"));
        BFGameSdk.getInstance().onActivityResult(run.activity, requestCode, Activity.RESULT_OK, data);
    }

    @Test
    public void googleLoginThenFacebookBind() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_google");
        answerGoogle(run, 100768, "g-100");
        until("the Google login", () -> run.logins.size() == 1);
        SdkServer.Account account = run.srv.accounts.get(run.logins.get(0).getUserID());
        assertEquals("g-100", account.google);

        AccountDialog centre = dialog(AccountDialog.class);
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);
        o00000OO_2.nextResult = new o0000_2(new AccessToken("fb-token", "fb-200", "fb-app"));
        click(centre, "hw_accout_right_v_bind_facebook");
        until("the Facebook bind", () -> view(centre, "hw_accout_right_v_bind_facebook_b").getVisibility() == View.VISIBLE);
        assertEquals("fb-200", account.facebook);
    }

    @Test
    public void facebookLoginThenGoogleBind() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        o00000OO_2.nextResult = new o0000_2(new AccessToken("fb-token", "fb-300", "fb-app"));
        click(dialog(HuaweiLoginDialog.class), "hw_login_facebook");
        until("the Facebook login", () -> run.logins.size() == 1);
        SdkServer.Account account = run.srv.accounts.get(run.logins.get(0).getUserID());
        assertEquals("fb-300", account.facebook);

        AccountDialog centre = dialog(AccountDialog.class);
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_facebook_b").getVisibility() == View.VISIBLE);
        click(centre, "hw_accout_right_v_bind_google");
        answerGoogle(run, 100777, "g-400");
        until("the Google bind", () -> view(centre, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);
        assertEquals("g-400", account.google);
    }
}

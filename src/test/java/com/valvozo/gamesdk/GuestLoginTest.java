/*
 * Follows a guest login from the dialog through everything it leaves behind, then checks that a
 * restarted run logs the saved user in by token. After the first login, the test compares the
 * server's one account with the listener's user and session, the SDK's saved user and token, the
 * login history in GameDatabase and a tracked event. Both dialogs are closed before the restart.
 * The second sdkLogin then shows no login dialog and creates no new server account.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.db.model.LoginHistory;
import com.valvozo.gamesdk.db.model.UserInfo;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.text.SystemInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;
import tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void guestLoginFromTheDialogThenTokenLoginOnTheNextStart() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        HuaweiLoginDialog login = dialog(HuaweiLoginDialog.class);
        click(login, "hw_login_youke");
        until("the guest login", () -> run.logins.size() == 1);

        // After a first guest login the server holds a single account, so the first value is the
        // guest's.
        SdkServer.Account account = run.srv.accounts.values().iterator().next();
        assertEquals(SystemInfo.getInstance().getDeviceId(), account.device);
        assertEquals(account.id, run.logins.get(0).getUserID());
        assertEquals(account.session, run.logins.get(0).getSessionToken());
        assertTrue(BFGameSdk.getInstance().isSdkLogin());
        UserInfo saved = BFGameSdk.getInstance().getLastLoginUser();
        assertEquals(account.id, saved.getUserID());
        assertEquals(account.token, saved.getLoginToken());
        // A history row is matched on user id, game id, game name and app key, so all four are
        // filled in from SystemInfo.
        LoginHistory history = new LoginHistory();
        history.setUserID(account.id);
        history.setGameID(SystemInfo.getInstance().gameId);
        history.setGameName(SystemInfo.getInstance().gameName);
        history.setAppKey(SystemInfo.getInstance().appKey);
        assertTrue(GameDatabase.getInstance().hasLoginHistory(history));
        // Only one tracked event with this token is needed, and the token is compared exactly as
        // stored.
        assertTrue(EventTracker.tracked.stream().anyMatch(e -> e.token.equals("vmlexq")));
        // A new, unbound account: the account centre opens and puts its recovery code in the picture.
        assertEquals(account.recovery, ((TextView) view(dialog(AccountDialog.class), "hw_jp_code")).getText().toString());

        // The next start logs the saved user in by its token, without the dialog.
        dialog(AccountDialog.class).dismiss();
        login.dismiss();
        run.restart();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        until("the token login", () -> run.logins.size() == 2);
        assertEquals(account.id, run.logins.get(1).getUserID());
        // A null here means no login dialog was shown for the token login.
        assertNull(dialog(HuaweiLoginDialog.class));
        // Still one account, so the token login reused the guest instead of creating another.
        assertEquals(1, run.srv.accounts.size());
    }
}

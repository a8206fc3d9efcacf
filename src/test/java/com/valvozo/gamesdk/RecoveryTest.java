/*
 * Walks account recovery and unbinding through the SDK dialogs against ServerRun. guest logs a
 * guest in and returns its server record. recoverByCode reopens the login dialog after a logout
 * and fills step 2 of FindPasswordDialog with a uid and a recovery code. A right code leads to
 * BindNewDialog, going through BindTipsDialog first when the account is already bound, which
 * clears the old binding. Recovery by server, role name and order number shows the uid and the
 * code. Unbinding from the account centre asks for the recovery code.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.BindNewDialog;
import com.valvozo.gamesdk.dialog.BindTipsDialog;
import com.valvozo.gamesdk.dialog.FindPasswordDialog;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.dialog.RecoveryCodeDialog;
import com.valvozo.gamesdk.open.RoleInfo;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    /**
     * Sets the text directly on the view, leaving it as typing would.
     */
    private static void type(Dialog dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    /** A guest logs in; the account centre that opens is closed. */
    private static SdkServer.Account guest(ServerRun run) {
        BFGameSdk.getInstance().sdkLogin(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_youke");
        until("the guest login", () -> !run.logins.isEmpty());
        // A new guest login opens the account centre, which would sit over later dialogs, so it is
        // closed here.
        dialog(AccountDialog.class).dismiss();
        return run.srv.accounts.get(run.logins.get(0).getUserID());
    }

    /** From the login dialog (after a logout), account recovery, step 2: uid and recovery code. */
    private static FindPasswordDialog recoverByCode(ServerRun run, String uid, String code) {
        BFGameSdk.getInstance().showLoginView(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_account_find");
        FindPasswordDialog find = dialog(FindPasswordDialog.class);
        // Step 1 offers two routes: toStep2 leads to recovery by uid and code, and toStep3 leads
        // to recovery by server and role.
        click(find, "hw_find_step1_toStep2");
        type(find, "hw_find_step2_uid", uid);
        type(find, "hw_find_step2_code", code);
        click(find, "hw_find_step2_ok");
        return find;
    }

    @Test
    public void wrongCodeShowsTheServersMessageThenUidAndCodeLeadToBindNew() throws Exception {
        ServerRun run = ServerRun.started();
        SdkServer.Account account = guest(run);
        BFGameSdk.getInstance().sdkLoginOut(run.activity);

        FindPasswordDialog find = recoverByCode(run, account.id, "WRONG123");
        // The toast shows the server's message, and the dialog stays open for another try.
        until("the error", () -> "Wrong recovery code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(find.isShowing());

        // Corrects only the code field; the uid typed earlier stays in place.
        type(find, "hw_find_step2_code", account.recovery);
        click(find, "hw_find_step2_ok");
        until("bind new", () -> dialog(BindNewDialog.class) != null);
        BindNewDialog bindNew = dialog(BindNewDialog.class);
        click(bindNew, "hw_accout_right_v_bind_google");
        run.answerGoogle(100777, "g-700");
        // The bind shows in BindNewDialog itself and is stored on the same server record.
        until("the bind", () -> view(bindNew, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);
        assertEquals("g-700", account.google);
        // Layout check: the title starts at or to the right of the back arrow's right edge, so the
        // two do not overlap.
        assertTrue(view(bindNew, "hw_find_title").getLeft() >= view(bindNew, "hw_find_backImg").getRight());
        click(bindNew, "hw_find_backImg");
        assertFalse(bindNew.isShowing());
    }

    @Test
    public void aBoundAccountIsUnboundFirstThroughBindTips() throws Exception {
        ServerRun run = ServerRun.started();
        SdkServer.Account account = guest(run);
        // Giving the record a Facebook binding makes recovery pass through the tips dialog.
        account.facebook = "fb-old";
        BFGameSdk.getInstance().sdkLoginOut(run.activity);

        recoverByCode(run, account.id, account.recovery);
        until("bind tips", () -> dialog(BindTipsDialog.class) != null);
        click(dialog(BindTipsDialog.class), "hw_bindtips_next");
        until("bind new", () -> dialog(BindNewDialog.class) != null);
        // Going on from the tips clears the old binding to an empty string.
        assertEquals("", account.facebook);
    }

    @Test
    public void recoveryByServerRoleAndOrderShowsUidAndCode() throws Exception {
        ServerRun run = ServerRun.started();
        SdkServer.Account account = guest(run);
        RoleInfo role = new RoleInfo();
        role.setType("1");
        role.setServerID(1);
        role.setRoleID("9001");
        role.setRoleName("Aria");
        role.setRoleLevel(12);
        // Reports the role so the server has it to match in recovery by role.
        BFGameSdk.getInstance().submitRoleInfo(run.activity, role);
        HashMap<String, String> pay = new HashMap<>();
        pay.put("cp_product_id", "com.xgame.bingfeng.gold60");
        pay.put("cp_server_id", "1");
        pay.put("cp_role_id", "9001");
        BFGameSdk.getInstance().sdkPay(run.activity, pay);
        // Both the order and the role must reach the server before the logout.
        until("the order", () -> run.srv.orders.size() == 1 && run.srv.roles.size() == 1);
        String orderSn = run.srv.orders.keySet().iterator().next();
        BFGameSdk.getInstance().sdkLoginOut(run.activity);

        BFGameSdk.getInstance().showLoginView(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_account_find");
        FindPasswordDialog find = dialog(FindPasswordDialog.class);
        click(find, "hw_find_step1_toStep3");
        // settle runs before the fields are filled in, so whatever step 3 asked for has arrived.
        ServerRun.settle();
        // A server name that no server has does not go on to the verification.
        type(find, "hw_find_step3_server", "S9");
        type(find, "hw_find_step3_name", "Aria");
        click(find, "hw_find_step3_ok");
        // Step 3.1 stays hidden while the server name matches no server.
        assertEquals(View.GONE, view(find, "hw_find_step3_1").getVisibility());
        type(find, "hw_find_step3_server", "S1 Dawn");
        click(find, "hw_find_step3_ok");
        // The order number comes from the pay above, and the search then shows step 3.3 with the
        // uid and the code.
        type(find, "hw_find_step3_1_order", orderSn);
        click(find, "hw_find_step3_1_search");
        until("the result", () -> view(find, "hw_find_step3_3").getVisibility() == View.VISIBLE);
        assertEquals(account.id, ((TextView) view(find, "hw_find_step3_3_uid")).getText().toString());
        assertEquals(account.recovery, ((TextView) view(find, "hw_find_step3_3_code")).getText().toString());
    }

    @Test
    public void unbindWithTheRecoveryCode() throws Exception {
        ServerRun run = ServerRun.started();
        SdkServer.Account account = guest(run);
        // Sets a Google binding directly on the server record, so the centre shows the account as
        // bound.
        account.google = "g-800";
        BFGameSdk.getInstance().sdkAccount(run.activity);
        AccountDialog centre = dialog(AccountDialog.class);
        until("the bind status", () -> view(centre, "hw_accout_right_v_bind_google_b").getVisibility() == View.VISIBLE);

        // Clicking the bound marker starts the unbind, which asks for the recovery code in a
        // RecoveryCodeDialog.
        click(centre, "hw_accout_right_v_bind_google_b");
        RecoveryCodeDialog unbind = dialog(RecoveryCodeDialog.class);
        assertNotNull(unbind);
        type(unbind, "hw_find_step2_code", account.recovery);
        click(unbind, "hw_find_step2_ok");
        // Once unbound, the centre shows the bind button again, the record's google field is empty
        // and the code dialog is closed.
        until("the unbind", () -> view(centre, "hw_accout_right_v_bind_google").getVisibility() == View.VISIBLE);
        assertEquals("", account.google);
        assertNull(dialog(RecoveryCodeDialog.class));
    }
}

package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.text.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class AccountCentreTest {
    private static final String[] TABS = {"account", "switch", "activity", "more"};
    private Activity activity;

    @Before
    public void setUp() {
        SdkTestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SystemInfo.getInstance().userId = "u100";
    }

    /** The account dialog last shown (a progress dialog of its bind-status request comes after it). */
    private Dialog accountDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AccountDialog) return shown.get(i);
        }
        throw new AssertionError("no account dialog");
    }

    /** Only the pane of the chosen tab shows, and only its button is selected. */
    private void assertOnTab(Dialog dialog, String tab) {
        for (String other : TABS) {
            assertEquals(other, other.equals(tab), view(dialog, "hw_accout_btn_" + other).isSelected());
            assertEquals(other, other.equals(tab) ? View.VISIBLE : View.GONE,
                    view(dialog, "hw_accout_right_v_" + other).getVisibility());
        }
    }

    @Test
    public void accountCentreOpensOnBindingAndSwitchesTabs() {
        BFGameSdk.getInstance().sdkAccount(activity);
        Dialog dialog = accountDialog();
        assertTrue(dialog.isShowing());
        assertEquals("u100", ((TextView) view(dialog, "hw_accout_right_v_uid")).getText().toString());
        assertOnTab(dialog, "account");

        view(dialog, "hw_accout_btn_switch").performClick();
        assertOnTab(dialog, "switch");
        view(dialog, "hw_accout_btn_more").performClick();
        assertOnTab(dialog, "more");
        view(dialog, "hw_accout_btn_account").performClick();
        assertOnTab(dialog, "account");

        view(dialog, "hw_account_close_rl").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eventsTabShowsOnlyWhenTheServerSwitchedEventsOn() {
        BFGameSdk.getInstance().sdkAccount(activity);
        assertEquals(View.GONE, view(accountDialog(), "hw_accout_btn_activity").getVisibility());

        SystemInfo.initDone = true;
        BFGameSdk.getInstance().sdkAccount(activity);
        Dialog dialog = accountDialog();
        assertEquals(View.VISIBLE, view(dialog, "hw_accout_btn_activity").getVisibility());
        view(dialog, "hw_accout_btn_activity").performClick();
        assertOnTab(dialog, "activity");
    }
}

/*
 * Opens the game SDK's account centre on a Robolectric activity and checks the tab buttons and
 * panes, the user id, and the bind rows. It also checks how the recovery code is shown when saving
 * it to the album fails or the storage permission is refused, and the events tab after a login
 * against the test server. setUp resets the SDK state and sets the user id u100; end closes any
 * server run. Views are found by resource name through ServerRun.view and clicked through
 * ServerRun.click.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.dialog.WebDialog;
import com.valvozo.gamesdk.permission.PermissionFragment;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;

import org.bradalix.lib.Views;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class AccountCentreTest {
    /**
     * The suffixes of the tab button and pane ids; assertOnTab checks all four tabs each time.
     */
    private static final String[] TABS = {"account", "switch", "activity", "more"};
    private Activity activity;

    @Before
    public void setUp() {
        // SystemInfo is a shared instance, so the state is reset before each test; the user id
        // u100 is then what the first test expects in the uid view.
        SdkTestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SystemInfo.getInstance().userId = "u100";
    }

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    /** The account dialog last shown (a progress dialog of its bind-status request comes after it). */
    private Dialog accountDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards, so a progress dialog shown after the account
        // dialog is skipped; it throws if there is none.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AccountDialog) return shown.get(i);
        }
        throw new AssertionError("no account dialog");
    }

    /** Only the pane of the chosen tab shows, and only its button is selected. */
    private void assertOnTab(Dialog dialog, String tab) {
        for (String other : TABS) {
            // The tab name is the assertion message, so a failure names the tab that was wrong.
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
        // Which account each bind button binds: the word that its row shows first.
        for (String account : new String[] {"Google", "Facebook"}) {
            // The bind view's parent row has its label as the first child, so this checks that
            // each bind button sits in its own account's row.
            ViewGroup row = (ViewGroup) view(dialog, "hw_accout_right_v_bind_" + account.toLowerCase()).getParent();
            assertEquals(account, ((TextView) row.getChildAt(0)).getText().toString());
        }

        click(dialog, "hw_accout_btn_switch");
        assertOnTab(dialog, "switch");
        click(dialog, "hw_accout_btn_more");
        assertOnTab(dialog, "more");
        click(dialog, "hw_accout_btn_account");
        assertOnTab(dialog, "account");

        click(dialog, "hw_account_close_rl");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRecoveryCodeTheAlbumRefusesShowsWithoutSayingItWasSaved() {
        SystemInfo.getInstance().recoveryCode = "RC123";
        // Every write to the first image entry's stream throws, so saving the recovery code to the
        // album fails.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("no space left on the device");
                    }
                });
        BFGameSdk.getInstance().sdkAccount(activity);
        // The toast must be exactly the caption plus the code, so a text that also claimed the
        // code was saved would fail the check.
        assertTrue(ShadowToast.showedToast(LocalizedText.recoveryCodeCaption + "RC123"));
    }

    @Test
    public void onAnOlderAndroidARefusedStoragePermissionKeepsTheRecoveryCodeForTheNextOpening() {
        // Android 9 (Robolectric puts the version back after each test).
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        SystemInfo.getInstance().recoveryCode = "RC123";
        BFGameSdk.getInstance().sdkAccount(activity);
        // Both entries are the same write permission, and each is answered with denied.
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ((PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionsManager")).onRequestPermissionsResult(
                PermissionFragment.REQUEST_PERMISSIONS_CODE, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The dialog is closed so that the next sdkAccount call opens a new one.
        accountDialog().dismiss();

        // With the permission now granted, the next opening must show the code kept from the
        // refused attempt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BFGameSdk.getInstance().sdkAccount(activity);
        assertEquals("RC123", ((TextView) view(accountDialog(), "hw_jp_code")).getText().toString());
    }

    @Test
    public void eventsTabShowsTheServersEventsOnceItSwitchedThemOn() throws Exception {
        // The server run has its own activity; the user id is set again after it starts, and the
        // account centre opens on that activity.
        ServerRun run = ServerRun.started();
        SystemInfo.getInstance().userId = "u100";
        BFGameSdk.getInstance().sdkAccount(run.activity);
        // Before any config has arrived, the events tab button is hidden.
        assertEquals(View.GONE, view(accountDialog(), "hw_accout_btn_activity").getVisibility());
        accountDialog().dismiss();

        // The login asks for the config, which switches the events on and lists them.
        BFGameSdk.getInstance().sdkLogin(run.activity);
        // until polls the named condition; activitySwitch is the static flag the wait watches for
        // the config to turn on.
        until("the config", () -> SystemInfo.activitySwitch);
        BFGameSdk.getInstance().sdkAccount(run.activity);
        Dialog dialog = accountDialog();
        assertEquals(View.VISIBLE, view(dialog, "hw_accout_btn_activity").getVisibility());
        click(dialog, "hw_accout_btn_activity");
        assertOnTab(dialog, "activity");

        // The banner shows the event's image (past its placeholder colour); a tap opens its page.
        View banner = view(dialog, "hw_accout_right_v_activity_banner");
        ImageView[] image = new ImageView[1];
        // The image is looked up again on each poll; a ColorDrawable is the placeholder, so the
        // wait ends only once a loaded image has taken its place.
        until("the event image", () -> (image[0] = Views.find(banner, ImageView.class)) != null
                && image[0].getDrawable() != null && !(image[0].getDrawable() instanceof ColorDrawable));
        image[0].performClick();
        WebDialog page = ServerRun.dialog(WebDialog.class);
        // The loaded URL is the server's base URL plus "page/event1", the page of the event the
        // server lists.
        assertEquals(run.srv.url() + "page/event1", shadowOf((WebView) view(page, "webview")).getLastLoadedUrl());
    }
}

/*
 * Checks the login dialog and the permission request on a bare activity without ServerRun,
 * collecting the codes that the user listener's onLogin receives. initAndLogin runs sdkInit, moves
 * the main looper forward three seconds so init can finish, then calls sdkLogin. It then searches
 * all shown dialogs for the HuaweiLoginDialog, because a permission dialog opens over it. The
 * tests cover the dialog's buttons, the agreement pages, the Google and Facebook starts, a partly
 * denied permission request, and login before init, which answers 1 and shows nothing.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.dialog.HuaweiPermissionDialog;
import com.valvozo.gamesdk.dialog.HuaweiPermissionTipsDialog;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.SdkUserListener;
import com.valvozo.gamesdk.permission.PermissionFragment;
import com.valvozo.gamesdk.permission.PermissionsManager;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class LoginDialogTest {
    private Activity activity;
    private final List<Integer> loginCodes = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets shared SDK state, so the init and login from one test do not carry into the next.
        SdkTestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BFGameSdk.getInstance().setSDKUserListener(new SdkUserListener() {
            @Override
            public void onLogin(int code, LoginUserInfo info) {
                loginCodes.add(code);
            }

            @Override
            public void onLogout(int code, String description) {
            }
        });
    }

    /** Init (the attribution id never comes, so it goes on after its four 700 ms waits), then login. */
    private Dialog initAndLogin(List<Integer> initCodes) {
        BFGameSdk.getInstance().sdkInit(activity, (code, msg) -> initCodes.add(code));
        // Four waits of 700 ms add up to 2.8 s, so idling for 3 s lets init get past them and
        // report its code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BFGameSdk.getInstance().sdkLogin(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the permission dialog shown over the login one, so the login dialog
        // is found by its type.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HuaweiLoginDialog) return dialog;
        }
        throw new AssertionError("no login dialog");
    }

    @Test
    public void loginAfterInitOpensTheLoginDialogWithItsButtonsAndTheOneTimePermissionTip() {
        final List<Integer> initCodes = new ArrayList<>();
        Dialog login = initAndLogin(initCodes);

        assertEquals(List.of(0), initCodes);
        assertTrue(login.isShowing());
        for (String button : new String[]{"hw_login_youke", "hw_login_google", "hw_login_facebook",
                "hw_login_account_find", "hw_login_yszc_tx", "hw_login_yhxy_tx"}) {
            // Each button must be both shown and clickable, and the button's id is used as the
            // failure message.
            assertTrue(button, view(login, button).isShown() && view(login, button).hasOnClickListeners());
        }
        assertEquals(LocalizedText.guestLogin, ((TextView) view(login, "hw_login_youke_tx")).getText().toString());
        // The one-time permission tip opens over the login dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HuaweiPermissionDialog);
        // Opening the dialog on its own sends no login code.
        assertTrue(loginCodes.isEmpty());
    }

    @Test
    public void aRequestWithOnePermissionDeniedShowsTheRetryTip() {
        List<Boolean> answers = new ArrayList<>();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Asks for two permissions. The fragment that the manager adds under the tag
        // "PermissionsManager" then receives the result directly, in place of the system.
        PermissionsManager.getManager(activity).request(asked).execute(answers::add);
        PermissionFragment fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionsManager");
        fragment.onRequestPermissionsResult(PermissionFragment.REQUEST_PERMISSIONS_CODE, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // With one of the two permissions denied, the callback is not called and the retry tip
        // opens instead.
        assertTrue(answers.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof HuaweiPermissionTipsDialog);
    }

    @Test
    public void theAgreementLinksOpenThePagesInitGave() {
        Dialog login = initAndLogin(new ArrayList<>());
        // The links read their URLs when they are clicked, so values set after init still apply.
        SystemInfo.getInstance().privacyPolicyUrl = "http://127.0.0.1:9/privacy";
        // The terms link loads the page held in appVersion, so that field gets the terms URL.
        SystemInfo.getInstance().appVersion = "http://127.0.0.1:9/terms";

        click(login, "hw_login_yszc_tx");
        Dialog privacy = ShadowDialog.getLatestDialog();
        WebView page = (WebView) view(privacy, "webview");
        // The page is loaded with the current language appended as the lang query parameter.
        assertEquals("http://127.0.0.1:9/privacy?lang=" + LocalizedText.language, shadowOf(page).getLastLoadedUrl());
        // web_back closes the page dialog and leaves the login dialog under it.
        click(privacy, "web_back");
        assertFalse(privacy.isShowing());

        click(login, "hw_login_yhxy_tx");
        page = (WebView) view(ShadowDialog.getLatestDialog(), "webview");
        assertEquals("http://127.0.0.1:9/terms?lang=" + LocalizedText.language, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void googleStartsSignInAndFacebookWithoutAnAppIsCancelled() {
        Dialog login = initAndLogin(new ArrayList<>());

        click(login, "hw_login_google");
        // The Google button starts sign-in for a result with request code 100768.
        assertEquals(100768, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        click(login, "hw_login_facebook");
        // Without a Facebook app, the Facebook login is cancelled with a toast and no code reaches
        // the listener.
        assertEquals(LocalizedText.facebookCancelled, ShadowToast.getTextOfLatestToast());
        assertTrue(loginCodes.isEmpty());
    }

    @Test
    public void loginBeforeInitAnswersOneAndOpensNothing() {
        BFGameSdk.getInstance().sdkLogin(activity);

        // Without init, sdkLogin answers 1 at once, and no dialog is ever shown.
        assertEquals(List.of(1), loginCodes);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}

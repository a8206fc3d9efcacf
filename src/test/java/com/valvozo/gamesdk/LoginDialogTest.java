package com.valvozo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.dialog.HuaweiPermissionDialog;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.SdkUserListener;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.tools.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void loginAfterInitOpensTheLoginDialogWithItsButtonsAndTheOneTimePermissionTip() {
        final List<Integer> initCodes = new ArrayList<>();
        BFGameSdk.getInstance().sdkInit(activity, (code, msg) -> initCodes.add(code));
        // The attribution id never comes, so init goes on after its four 700 ms waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(0), initCodes);

        BFGameSdk.getInstance().sdkLogin(activity);
        shadowOf(Looper.getMainLooper()).idle();

        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog login = shown.get(shown.size() - 2);
        assertTrue(login instanceof HuaweiLoginDialog);
        assertTrue(login.isShowing());
        for (String button : new String[]{"hw_login_youke", "hw_login_google", "hw_login_facebook", "hw_login_account_find"}) {
            View view = login.findViewById(ResourceUtils.getViewId(activity, button));
            assertTrue(button, view.isShown() && view.hasOnClickListeners());
        }
        TextView guest = login.findViewById(ResourceUtils.getViewId(activity, "hw_login_youke_tx"));
        assertEquals(LocalizedText.guestLogin, guest.getText().toString());
        assertTrue(shown.get(shown.size() - 1) instanceof HuaweiPermissionDialog);
        assertTrue(loginCodes.isEmpty());
    }

    @Test
    public void loginBeforeInitAnswersOneAndOpensNothing() {
        BFGameSdk.getInstance().sdkLogin(activity);

        assertEquals(List.of(1), loginCodes);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}

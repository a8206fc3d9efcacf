/*
 * Checks that, once the platform SDK is set up, a login request opens the SDK's login dialog with
 * text in it.
 */
package org.bradalix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void dropCrashHandler() {
        // Clears any default handler set during the test so it does not reach later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void loginMessage20OpensTheSdkLoginDialog() {
        AppHost.start();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);
        // No dialog is showing before login, so the dialog found afterwards comes from it.
        assertNull(AppHost.visibleDialog());

        PlatformSDKNativeInterface.login();
        AppHost.run(100);

        // The SDK's login dialog, with its permission tip over it.
        Dialog login = AppHost.visibleDialogs().get(0);
        assertTrue(login instanceof HuaweiLoginDialog);
        assertFalse(AppHost.texts(login).isEmpty());
    }
}

/*
 * Runs the start sequence against the SdkServer from ServerRun.serve: native registration, the
 * init request, then login. It then taps the guest button of the login dialog and expects message
 * 1000 to carry the new account. ServerRun.until waits on each asynchronous step instead of a
 * fixed delay.
 */
package org.bradalix.lib;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static org.junit.Assert.assertEquals;

import com.valvozo.gamesdk.ServerRun;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;

import org.bradalix.engine.ShadowEvtHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class StartGuestLoginTest {

    @After
    public void end() throws Exception {
        // Clears the app's crash handler and stops the server, so neither reaches later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        ServerRun.end();
    }

    /** The README's start against the server stand-in, then a guest login from its login dialog. */
    @Test
    public void aGuestLoginFromTheStartsLoginDialogReachesTheEngineAs1000() throws Exception {
        SdkServer server = ServerRun.serve();
        ServerRun.newProcess();
        AppHost.start();
        EvtHelper.capiRegisterNativeComplete();
        EvtHelper.capiRequestInitPlatformaSDK();
        until("init", EvtHelper::capiIsInitPSDKFinal);
        PlatformSDKNativeInterface.login();
        AppHost.run(100);

        click(dialog(HuaweiLoginDialog.class), "hw_login_youke");
        until("message 1000", () -> !ShadowEvtHelper.frames(1000).isEmpty());
        // The test takes the server's first account as the one the tap created. Message 1000's
        // fields must be its id, then its session, in that order.
        SdkServer.Account account = server.accounts.values().iterator().next();
        assertEquals(Arrays.asList(account.id, account.session), ShadowEvtHelper.frames(1000).get(0).fields);
    }
}

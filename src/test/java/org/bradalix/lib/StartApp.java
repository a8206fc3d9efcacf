package org.bradalix.lib;

import android.app.Dialog;

import com.valvozo.gamesdk.ServerRun;

import org.bradalix.engine.ShadowEvtHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher of the README's start command (scripts/start.sh), not part of the test suite: the
 * app started as Android starts it, then the engine's first requests, then what the app shows and
 * what it sent to the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost.start();
        System.out.println("engine: has registered its natives (message 35)");
        EvtHelper.capiRegisterNativeComplete();
        System.out.println("engine: asks for the platform SDK's init (message 16)");
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);
        if (EvtHelper.capiIsInitPSDKFinal()) {
            System.out.println("engine: init is final; asks for login (message 20)");
            PlatformSDKNativeInterface.login();
            // The server's answers arrive (the config, then the splash advert), then the splash's
            // 3 s pass.
            ServerRun.settle();
            AppHost.run(3000);
        }
        System.out.println("app shows:" + (AppHost.visibleDialog() == null ? " no dialog" : ""));
        for (Dialog dialog : AppHost.visibleDialogs())
            System.out.println("  " + dialog.getClass().getSimpleName() + " " + AppHost.texts(dialog));
        System.out.println("app sent to the engine:");
        for (Object sent : ShadowEvtHelper.record())
            System.out.println("  " + sent);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}

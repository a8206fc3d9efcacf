/*
 * Runs the SDK's start-up against the local test server and checks what a launch leaves behind. It
 * checks the init request's fields, the config values stored in SystemInfo, the cached exit image,
 * the billing connection and the splash advert's lifetime. ServerRun.started() resets process
 * state, points the SDK's URLs at the server and calls sdkInit before each test body. The @After
 * hook undoes this so the next test in the same sandbox starts clean. Waits go through until(),
 * which advances the main looper while the server answers on its own thread.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.StringUtils;
import com.valvozo.gamesdk.user.LoginDispatcher;
import com.valvozo.gamesdk.view.SplashDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.bradalix.lib.Views;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void initLoadsTheConfigCachesTheExitImageAndConnectsBilling() throws Exception {
        // Must run before started(): the run builds SystemInfo anew, and the assertion below shows
        // it picks the ID up from there.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c01d2e4b6a8");
        ServerRun run = ServerRun.started();
        String base = run.srv.url();
        assertEquals("5f3a9c01d2e4b6a8", SystemInfo.getInstance().androidId);

        // Success is answered once a login is allowed: the login dialog opens right away.
        assertEquals(Arrays.asList(0), run.initCodes);
        // A login succeeds only after init has reported code 0, so this call also proves the init
        // callback came before the config arrived.
        BFGameSdk.getInstance().sdkLogin(run.activity);
        assertNotNull(dialog(HuaweiLoginDialog.class));

        // customerServiceUrl is reset to null by each new process, so a non-null value means the
        // config answer has been parsed.
        until("the config", () -> SystemInfo.customerServiceUrl != null);
        // The first init in a freshly reset process reports is_first as "1"; the restart below
        // expects "0".
        assertEquals("1", run.srv.inits.get(0).get("is_first"));
        assertEquals("1.0", run.srv.inits.get(0).get("game_version"));
        assertEquals("5f3a9c01d2e4b6a8", run.srv.inits.get(0).get("android_id"));
        // Each config link is checked against the server's own base URL, which proves the fields
        // were filled from this server's answer.
        assertEquals(base + "page/terms", SystemInfo.getInstance().appVersion);
        assertEquals(base + "page/privacy", SystemInfo.getInstance().privacyPolicyUrl);
        assertEquals(base + "page/service", SystemInfo.customerServiceUrl);
        assertTrue(SystemInfo.activitySwitch);
        assertEquals(base + "img/event1.png", SystemInfo.activityList.get(0).getImgurl());

        // The cache name comes from the image URL through getFileName, so the test looks for the
        // same file the SDK writes.
        File exitImage = new File(PathConfig.cacheDir, StringUtils.getFileName(base + "img/exit.png", true));
        // Waiting for more than 1024 bytes instead of mere existence avoids passing on a file that
        // is still being written.
        until("the exit image", () -> exitImage.length() > 1024);
        assertEquals(base + "page/exit", LoginDispatcher.kvModel.getValue());
        assertTrue(BillingClient.lastBuilt.isReady());

        // The splash advert is downloaded, shown, and closes after its 3 seconds.
        until("the splash", () -> dialog(SplashDialog.class) != null);
        SplashDialog splash = dialog(SplashDialog.class);
        // The splash closes on a timer posted to the main looper, so moving the paused clock by 3
        // seconds fires it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isShowing());

        // The next start is not the first.
        run.restart();
        until("the second config", () -> run.srv.inits.size() == 2);
        assertEquals("0", run.srv.inits.get(1).get("is_first"));
        assertFalse(run.srv.inits.get(1).get("device_id").isEmpty());
    }

    /**
     * A tap and the 3-second timer could both end the splash; the listener must hear only one end.
     */
    @Test
    public void aTapOnTheSplashEndsItOnce() throws Exception {
        ServerRun.started();
        until("the splash", () -> dialog(SplashDialog.class) != null);
        SplashDialog splash = dialog(SplashDialog.class);
        // A one-slot array lets the lambda count calls, since a captured local cannot be
        // reassigned.
        int[] ends = new int[1];
        splash.setSplashListener(() -> ends[0]++);
        Views.find(splash.findViewById(android.R.id.content), ImageView.class).performClick();
        // Running the clock past 3 seconds after the tap lets the timer fire too; the count
        // staying at 1 shows the second end is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, ends[0]);
    }
}

/*
 * Checks under Robolectric that the engine's init request for the platform SDK, once the looper
 * has run for 3 s, leaves init final and successful. It also checks that after init the SDK hears
 * one resume broadcast when the user leaves and returns. Each test starts the app through AppHost
 * before any engine request.
 */
package org.bradalix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkInitTest {

    @After
    public void dropCrashHandler() {
        // Clears the default crash handler the app installs at start, so it does not carry into
        // the next test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void initThroughMessage16ReachesTheEngine() {
        AppHost.start();
        // Both flags are false before the request, so the later asserts show that the request set
        // them.
        assertFalse(EvtHelper.capiIsInitPSDKFinal());
        assertFalse(PlatformSDKNativeInterface.isInitSuccessed());

        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);

        // What the engine reads back: init is final and succeeded, and the SDK's game and
        // platform ids.
        assertTrue(EvtHelper.capiIsInitPSDKFinal());
        assertTrue(PlatformSDKNativeInterface.isInitSuccessed());
        // Two ids joined by an underscore; both are 10000 in this run.
        assertEquals("10000_10000", PlatformSDKNativeInterface.getGidPidMarker());
    }

    @Test
    public void theSdkHearsEachResumeAfterInit() {
        ActivityController<EvtActivity> app = AppHost.start();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);
        AtomicInteger resumes = new AtomicInteger();
        // The receiver is registered only after init, so the first start's resume is never
        // counted.
        LocalBroadcastManager.getInstance(app.get()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resumes.incrementAndGet();
            }
        }, new IntentFilter("com.valvozo.gamesdk.ON_RESUME"));

        // The user leaves the game and comes back.
        app.pause().stop().restart().start().resume();
        AppHost.run(10);
        // Exactly one, because the leave-and-return cycle has a single resume.
        assertEquals(1, resumes.get());
    }
}

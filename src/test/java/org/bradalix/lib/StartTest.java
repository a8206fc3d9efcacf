package org.bradalix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.valvozo.gamesdk.GameSdkApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platform.sdk.adapter.BFGameSdkAdapter;
import quadalia.GameApp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void start() {
        // GameApp, from the manifest: the SDK application's setup, then the crash handler.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertSame(RuntimeEnvironment.getApplication(), GameSdkApplication.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        ActivityController<EvtActivity> controller = AppHost.start();
        EvtActivity activity = controller.get();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The adapter exists from attachBaseContext on, but gets no lifecycle events before it is
        // attached: start and resume are kept.
        PlatformSDKListener adapter = EvtHelper.getPlatformSDK();
        assertTrue(adapter instanceof BFGameSdkAdapter);
        assertNull(EvtHelper.getPlugin());
        assertNull(adapter.getActivity());
        assertEquals(3, activity.stateFlags);

        // The engine asks for the platform SDK's init: attached, and the kept events replayed.
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(100);
        assertSame(adapter, EvtHelper.getPlugin());
        assertSame(activity, adapter.getActivity());
        assertEquals(0, activity.stateFlags);

        // From now on the events go to the adapter instead of being kept.
        controller.pause().resume();
        assertEquals(0, activity.stateFlags);
        assertFalse(activity.isFinishing());
    }
}

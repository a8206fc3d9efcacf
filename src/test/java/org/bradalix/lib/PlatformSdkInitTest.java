package org.bradalix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkInitTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void initThroughMessage16ReachesTheEngine() {
        AppHost.start();
        assertFalse(EvtHelper.capiIsInitPSDKFinal());
        assertFalse(PlatformSDKNativeInterface.isInitSuccessed());

        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);

        // What the engine reads back: init is final and succeeded, and the SDK's game and
        // platform ids.
        assertTrue(EvtHelper.capiIsInitPSDKFinal());
        assertTrue(PlatformSDKNativeInterface.isInitSuccessed());
        assertEquals("10000_10000", PlatformSDKNativeInterface.getGidPidMarker());
    }
}

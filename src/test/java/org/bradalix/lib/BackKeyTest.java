/*
 * Checks that, shortly after the app starts, a first back press shows nothing and a second opens a
 * dialog, without asking the engine to exit.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @After
    public void dropCrashHandler() {
        // Clears any default handler set during the test so it does not reach later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void firstBackWithinTwoSecondsOfResumeIsIgnored() {
        EvtActivity activity = AppHost.start().get();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(1000);

        AppHost.pressBack(activity);
        assertNull(AppHost.visibleDialog());
        AppHost.pressBack(activity);
        assertNotNull(AppHost.visibleDialog());
        assertEquals(0, calls("nativeNotifyExitApp").size());
    }
}

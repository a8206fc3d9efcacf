package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @After
    public void dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void backShowsTheSdkExitDialogAndCancelKeepsTheGame() {
        EvtActivity activity = AppHost.start().get();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);

        AppHost.pressBack(activity);
        Dialog exit = AppHost.visibleDialog();
        assertNotNull(exit);

        int cancelId = activity.getResources().getIdentifier("btn_cancel", "id", activity.getPackageName());
        exit.findViewById(cancelId).performClick();
        AppHost.run(100);

        assertNull(AppHost.visibleDialog());
        assertFalse(activity.isFinishing());
        assertTrue(calls("nativeNotifyExitApp").isEmpty());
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

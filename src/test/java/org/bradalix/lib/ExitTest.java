/*
 * Checks the two exit paths: the platform SDK's dialog, and the app's own AlertDialog when the SDK
 * is not set up. Both ask the engine to exit, and the app finishes only once the engine ends its
 * render thread.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    /** The engine ends its render thread, which finishes the exit; returns the exit status. */
    private static int engineEndsRenderThread(EvtActivity activity) {
        // Exactly one exit request must already have been sent, and the activity must still be
        // running.
        assertEquals(1, calls("nativeNotifyExitApp").size());
        assertFalse(activity.isFinishing());
        EvtHelper.capiOnRenderThreadEnd();
        try {
            // The exit surfaces as a ProcessGuard.Exit thrown out of the looper, and its status is
            // returned.
            AppHost.run(10);
        } catch (ProcessGuard.Exit exit) {
            assertEquals(1, calls("nativeNotifyExitFinish").size());
            assertTrue(activity.isFinishing());
            return exit.status;
        }
        throw new AssertionError("the app did not exit");
    }

    @Test
    public void theSdkExitDialogsOkEndsTheGameThroughTheEngine() {
        EvtActivity activity = AppHost.start().get();
        EvtHelper.capiRequestInitPlatformaSDK();
        // Gives the SDK enough looper time to set up before back is pressed.
        AppHost.run(3000);

        AppHost.pressBack(activity);
        Dialog exit = AppHost.visibleDialog();
        assertNotNull(exit);
        // The SDK's button id is looked up by name at run time.
        exit.findViewById(activity.getResources().getIdentifier("btn_exit", "id", activity.getPackageName())).performClick();
        AppHost.run(10);

        assertEquals(0, engineEndsRenderThread(activity));
    }

    @Test
    public void withoutThePlatformSdkTheShellsExitDialogEndsTheGame() {
        EvtActivity activity = AppHost.start().get();
        AppHost.run(2100);

        AppHost.pressBack(activity);
        AlertDialog exit = (AlertDialog) AppHost.visibleDialog();
        assertTrue(AppHost.texts(exit).contains("Do you want to leave the game?"));
        // The negative button is the one that leaves the game here.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.run(10);

        assertEquals(0, engineEndsRenderThread(activity));
    }
}

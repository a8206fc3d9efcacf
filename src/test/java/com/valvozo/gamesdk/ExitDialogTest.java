/*
 * Checks the exit dialog that sdkExit shows on a bare Robolectric activity, recording each answer
 * as "code message" in answers. showExit opens a fresh dialog and checks that it is showing.
 * Cancelling by the button or by back answers 11. A click on the image answers 12 and opens the
 * event page only when LoginDispatcher.kvModel holds a link.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.user.LoginDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class ExitDialogTest {
    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets the SDK's shared state first, so a link or dialog left by an earlier test cannot
        // carry into this one.
        SdkTestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog showExit() {
        BFGameSdk.getInstance().sdkExit(activity, (code, message) -> answers.add(code + " " + message));
        // sdkExit shows its dialog at once, so the latest shown dialog is the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void cancelButtonAndBackBothAnswerEleven() {
        Dialog dialog = showExit();
        view(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());

        // cancel() takes the same path as the back key, and its answer arrives only after the main
        // looper is idled, so the list is checked after the idle.
        showExit().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("11 EXIT_CANCLE", "11 EXIT_CANCLE"), answers);
    }

    @Test
    public void theBundledImageIsNotClickableWithoutAnExitLink() {
        Dialog dialog = showExit();

        // With no kvModel set, the bundled image has no click listener at all.
        assertFalse(view(dialog, "image_content").hasOnClickListeners());
    }

    @Test
    public void theExitImageWithTheServersLinkAnswersTwelveAndOpensTheLink() {
        // The first URL is the image and the second is the page that the click must open.
        LoginDispatcher.kvModel = new KVModel("http://127.0.0.1:9/img/exit.png", "http://127.0.0.1:9/event");
        Dialog dialog = showExit();

        view(dialog, "image_content").performClick();

        assertEquals(List.of("12 EXIT_OTHER"), answers);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:9/event", opened.getDataString());
        assertFalse(dialog.isShowing());
    }
}

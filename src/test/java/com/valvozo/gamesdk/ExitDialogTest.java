package com.valvozo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.tools.ResourceUtils;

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
        SdkTestState.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog showExit() {
        BFGameSdk.getInstance().sdkExit(activity, (code, message) -> answers.add(code + " " + message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtils.getViewId(activity, name));
    }

    @Test
    public void exitAnswersTenAndCloses() {
        Dialog dialog = showExit();
        TextView exit = (TextView) view(dialog, "btn_exit");
        assertEquals(LocalizedText.exitGame, exit.getText().toString());
        assertEquals(View.GONE, view(dialog, "parting_line").getVisibility());

        exit.performClick();

        assertEquals(List.of("10 EXIT_GAME"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelButtonAndBackBothAnswerEleven() {
        Dialog dialog = showExit();
        view(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());

        showExit().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("11 EXIT_CANCLE", "11 EXIT_CANCLE"), answers);
    }

    @Test
    public void theBundledImageIsNotClickableWithoutAnExitLink() {
        Dialog dialog = showExit();

        assertFalse(view(dialog, "image_content").hasOnClickListeners());
    }
}

/*
 * Checks the engine's text-input dialog, reached through the static InputDialog.sInstance. It
 * covers the setup from showEditTextDialog's arguments, the length limit, results sent on IME
 * actions and on the button, and closing by request code. In each test the static instance is
 * cleared once the dialog closes.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.calls;
import static org.bradalix.lib.Views.last;
import static org.junit.Assert.*;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    private static EditText field(InputDialog dialog) {
        // The dialog's EditText, found in its decor view.
        return Views.find(dialog.getWindow().getDecorView(), EditText.class);
    }

    @Test
    public void typedTextWithinTheLimitReachesTheEngineOnTheImeAction() {
        AppHost.start();
        // code 7, title, old text, hint, single-line text, no class, closes on action, "done", at most 5 chars
        EvtHelper.showEditTextDialog(7, "Name", "ab", "Your name", 6, 0, 0, 1, 5, -1);
        // Gives the looper time to show the dialog.
        AppHost.run(300);

        InputDialog dialog = InputDialog.sInstance;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog).contains("Name"));
        EditText field = field(dialog);
        assertEquals("ab", field.getText().toString());
        assertEquals(EditorInfo.IME_ACTION_DONE, field.getImeOptions() & EditorInfo.IME_MASK_ACTION);

        // The 5-character limit cuts eight characters down to abcde.
        field.setText("abcdefgh");
        assertEquals("abcde", field.getText().toString());
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.run(10);

        // Ends with the request code 7, the text, and 2 for the IME action; the dialog then closes
        // and an IME height of 0 is reported.
        assertEquals(Arrays.<Object>asList(7, "abcde", 2), last("nativeSetEditTextDialogResult"));
        assertFalse(dialog.isShowing());
        assertNull(InputDialog.sInstance);
        assertEquals(0, last("nativeNotifyImeHeight").get(0));
    }

    @Test
    public void aDialogKeptOpenSendsEachEntryAndTheButtonClosesIt() {
        AppHost.start();
        // multi-line text, password class, kept open after an action, no limit
        EvtHelper.showEditTextDialog(8, "", "", "Message", 0, 1, 1, 2, 0, 0);
        AppHost.run(300);
        InputDialog dialog = InputDialog.sInstance;
        EditText field = field(dialog);

        field.setText("hello");
        // The result is checked without running the looper, so it is already recorded when the
        // action returns.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(Arrays.<Object>asList(8, "hello", 2), last("nativeSetEditTextDialogResult"));
        assertTrue(dialog.isShowing());
        // Kept open, the dialog clears the field after each entry.
        assertEquals("", field.getText().toString());

        field.setText("bye");
        Views.find(dialog.getWindow().getDecorView(), Button.class).performClick();
        // The button sends the text with 1 and closes the dialog.
        assertEquals(Arrays.<Object>asList(8, "bye", 1), last("nativeSetEditTextDialogResult"));
        assertFalse(dialog.isShowing());
        assertNull(InputDialog.sInstance);
    }

    @Test
    public void theEngineClosesOnlyItsOwnRequest() {
        AppHost.start();
        // number input, no class
        EvtHelper.showEditTextDialog(9, "Chat", "", "", 5, 0, 0, 0, 0, 0);
        AppHost.run(300);
        InputDialog dialog = InputDialog.sInstance;
        assertEquals(InputType.TYPE_CLASS_NUMBER, field(dialog).getInputType() & InputType.TYPE_MASK_CLASS);

        // A close for another code, 10, leaves the dialog open.
        EvtHelper.closeEditTextDialog(10);
        AppHost.run(10);
        assertTrue(dialog.isShowing());

        EvtHelper.closeEditTextDialog(9);
        AppHost.run(10);
        assertFalse(dialog.isShowing());
        assertNull(InputDialog.sInstance);
        // Closing by the engine sends no result.
        assertTrue(calls("nativeSetEditTextDialogResult").isEmpty());
    }
}

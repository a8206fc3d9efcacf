/*
 * Drives the engine's three text calls (message box, toast and plain dialog) and reads back what
 * is shown. Each call is followed by AppHost.run, so the shown UI exists before it is checked.
 * Each box is closed with its positive button before the next call, so only one is open when
 * visibleDialog is read.
 */
package org.bradalix.lib;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.Toast;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextDialogsTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Test
    public void messageBoxToastAndTextDialogShowTheEnginesTexts() {
        AppHost.start();

        EvtHelper.showMessageBox("The server is full.", "Notice", true);
        AppHost.run(10);
        AlertDialog box = (AlertDialog) AppHost.visibleDialog();
        List<String> texts = AppHost.texts(box);
        // The texts go into the failure message, so a failing run shows everything the box held.
        assertTrue(texts.toString(), texts.contains("Notice") && texts.contains("The server is full."));
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(10);
        // Tapping the positive button leaves no dialog visible.
        assertNull(AppHost.visibleDialog());

        // Without a title the box is headed by the tips text.
        EvtHelper.showMessageBox("Saved.", "", false);
        AppHost.run(10);
        assertTrue(AppHost.texts(AppHost.visibleDialog()).contains("Tips"));
        ((AlertDialog) AppHost.visibleDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        EvtHelper.showToast("Mail sent", true);
        AppHost.run(10);
        assertEquals("Mail sent", ShadowToast.getTextOfLatestToast());
        // Passing true gives the long toast duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        EvtHelper.showDialog("Update", "A new version is ready.");
        AppHost.run(10);
        texts = AppHost.texts(AppHost.visibleDialog());
        // Both the title and the body must be among the dialog's texts.
        assertTrue(texts.toString(), texts.contains("Update") && texts.contains("A new version is ready."));
    }
}

/*
 * Tests the engine-opened web dialogs: the full-screen page with back, forward, refresh and close,
 * the single agreement page, and the agreement list. Each test reaches the dialog's private
 * webView by reflection and fakes page loads through the ShadowWebView's client. It then checks
 * the frames sent to the engine: 1012 when the page closes, and 1011 with the single field 1 when
 * an agreement is confirmed.
 */
package org.bradalix.lib;

import static org.bradalix.engine.ShadowEvtHelper.frames;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;

import com.xgame.bingfeng.hw.yyzg.R;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebDialogsTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();
    /**
     * STORY is the second history entry, so that back has a page to return to.
     */
    private static final String NEWS = "https://news.example/", STORY = NEWS + "story", PRIVACY = "https://terms.example/privacy";

    /** The page a dialog is loading, which it shows once loaded. */
    private static WebView loading(Dialog dialog) throws ReflectiveOperationException {
        // getDeclaredField looks only in the dialog's own class, not its superclasses, and throws
        // NoSuchFieldException if the field is renamed.
        Field f = dialog.getClass().getDeclaredField("webView");
        f.setAccessible(true);
        return (WebView) f.get(dialog);
    }

    private static void click(Dialog dialog, int id) {
        // An id missing from the dialog gives null here, and performClick then throws.
        dialog.findViewById(id).performClick();
    }

    @Test
    public void webPageNavigatesAndReportsItsClosing() throws Exception {
        AppHost.start();
        EvtHelper.showWebPage(NEWS, 0);
        AppHost.run(50);

        FullscreenWebDialog dialog = FullscreenWebDialog.currentInstance;
        assertTrue(dialog.isShowing());
        WebView page = loading(dialog);
        ShadowWebView web = shadowOf(page);
        // The URL is already loading before the page is placed in the dialog.
        assertEquals(NEWS, web.getLastLoadedUrl());

        // Shown in the dialog once the first page has loaded; the buttons follow its history.
        web.pushEntryToHistory(NEWS);
        web.getWebViewClient().onPageFinished(page, NEWS);
        // The page enters the dialog's root, at child 0, on the first onPageFinished.
        assertSame(page, ((ViewGroup) dialog.findViewById(R.id.fullscreen_web_dlg_root)).getChildAt(0));
        web.pushEntryToHistory(STORY);
        web.getWebViewClient().onPageFinished(page, STORY);
        assertTrue(dialog.findViewById(R.id.button_back).isEnabled());
        assertFalse(dialog.findViewById(R.id.button_forward).isEnabled());

        click(dialog, R.id.button_back);
        click(dialog, R.id.button_forward);
        click(dialog, R.id.button_refresh);
        // Each button makes exactly one matching WebView call, as counted by the shadow.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());
        // Navigating sends no frame 1012; only closing does.
        assertTrue(frames(1012).isEmpty());

        // A page whose certificate fails validation is not loaded, whichever button is tapped.
        final List<String> answers = new ArrayList<>();
        SslErrorHandler ssl = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // The SslError passed is null, so this path must not read it.
        web.getWebViewClient().onReceivedSslError(page, ssl, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(10);
        // The positive button was tapped, yet the only answer is cancel.
        assertEquals(Collections.singletonList("cancel"), answers);

        click(dialog, R.id.button_close);
        assertFalse(dialog.isShowing());
        assertNull(FullscreenWebDialog.currentInstance);
        // Closing also clears currentInstance, and the frame's one field is 1.
        assertEquals(Collections.<Object>singletonList(1), frames(1012).get(0).fields);

        // Back closes the page too, and the activity then lets that one back press pass.
        EvtHelper.showWebPage(NEWS, 1);
        AppHost.run(50);
        dialog = FullscreenWebDialog.currentInstance;
        // Only ACTION_DOWN is sent; the page closes without waiting for the key's release.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // One frame 1012 per closing, whether by the close button or by back.
        assertEquals(2, frames(1012).size());
        assertTrue(EvtHelper.ignoreBackPress);
    }

    @Test
    public void agreementDialogReportsItsConfirmation() throws Exception {
        AppHost.start();
        EvtHelper.showProgressDialog(PRIVACY, 1, 0f);
        AppHost.run(50);

        // This dialog is read from EvtHelper.currentDialog, not from
        // FullscreenWebDialog.currentInstance.
        AgreementDialog dialog = (AgreementDialog) EvtHelper.currentDialog;
        assertTrue(dialog.isShowing());
        WebView page = loading(dialog);
        assertEquals(PRIVACY, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, PRIVACY);
        // The page is child 1 here, unlike child 0 in the full-screen dialog, so the root holds
        // another view ahead of it.
        assertSame(page, ((ViewGroup) dialog.findViewById(R.id.agreement_dlg_root)).getChildAt(1));

        click(dialog, R.id.button_ok);
        assertFalse(dialog.isShowing());
        assertNull(EvtHelper.currentDialog);
        assertEquals(Collections.<Object>singletonList(1), frames(1011).get(0).fields);
    }

    @Test
    public void agreementListOpensEachItemsPageAndGoesBack() throws Exception {
        AppHost.start();
        MultiAgreementDialog.AgreementItem terms = new MultiAgreementDialog.AgreementItem();
        terms.title = "Terms of service";
        terms.url = "https://terms.example/tos";
        MultiAgreementDialog.AgreementItem privacy = new MultiAgreementDialog.AgreementItem();
        privacy.title = "Privacy policy";
        privacy.url = PRIVACY;
        // Items are shown in the order given, so the item at index 1 is the privacy policy.
        EvtHelper.showChoiceDialog(new MultiAgreementDialog.AgreementItem[]{terms, privacy}, 0);
        AppHost.run(10);

        MultiAgreementDialog dialog = (MultiAgreementDialog) EvtHelper.currentDialog;
        ListView list = dialog.findViewById(R.id.agreement_list);
        // A ListView makes no rows by itself under Robolectric; populateItems builds them, so
        // getCount and the texts see the titles.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertTrue(AppHost.texts(dialog).contains("Privacy policy"));
        View back = dialog.findViewById(R.id.agreement_back);
        assertEquals(View.INVISIBLE, back.getVisibility());

        shadowOf(list).performItemClick(1);
        WebView page = loading(dialog);
        assertEquals(PRIVACY, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, back.getVisibility());
        ViewGroup root = dialog.findViewById(R.id.agreement_dlg_root);
        // While the page shows, the list is removed from the root, not just hidden.
        assertNull(root.findViewById(R.id.agreement_list));
        shadowOf(page).getWebViewClient().onPageFinished(page, PRIVACY);
        // The loaded page takes child 2, the slot the list held, which the back tap below gives
        // back to the list.
        assertSame(page, root.getChildAt(2));

        back.performClick();
        assertSame(list, root.getChildAt(2));
        assertEquals(View.INVISIBLE, back.getVisibility());
        // Opening an item and going back sends no 1011; only the OK button does.
        assertTrue(frames(1011).isEmpty());

        click(dialog, R.id.button_ok);
        assertFalse(dialog.isShowing());
        assertNull(EvtHelper.currentDialog);
        assertEquals(Collections.<Object>singletonList(1), frames(1011).get(0).fields);
    }
}

package org.bradalix.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.bradalix.engine.ShadowEvtHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run, which Android does on a device: the application (GameApp, from the
 * manifest) is already created by Robolectric; this launches EvtActivity from the launcher intent
 * and runs the main looper. The engine's part is done by the caller, through the calls the engine
 * makes (EvtHelper.capi*, PlatformSDKNativeInterface.*).
 */
public final class AppHost {
    private AppHost() {
    }

    public static ActivityController<EvtActivity> start() {
        ShadowEvtHelper.reset();
        Application app = RuntimeEnvironment.getApplication();
        // A device lists its hardware features; Robolectric lists none until one is added.
        FeatureInfo touch = new FeatureInfo();
        touch.name = PackageManager.FEATURE_TOUCHSCREEN;
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(touch);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, EvtActivity.class));
        // On a device the resumed window has focus before the engine's first request.
        return Robolectric.buildActivity(EvtActivity.class, launch).setup().windowFocusChanged(true);
    }

    /** The user presses and releases the back key. */
    public static void pressBack(EvtActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Lets the main looper run for the given time, as the device's clock would pass. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The dialogs showing, bottom to top. */
    public static List<Dialog> visibleDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing())
                out.add(d);
        }
        return out;
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog visibleDialog() {
        List<Dialog> shown = visibleDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The texts (and input hints) the dialog shows, top to bottom. */
    public static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0)
                out.add(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); ++i)
                collect(g.getChildAt(i), out);
        }
    }
}

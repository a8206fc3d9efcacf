package com.valvozo.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.SdkUserListener;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.SdkServer;
import tracking.EventTracker;

/**
 * A run of the SDK against the SDK server stand-in: the server (one per sandbox, emptied per run),
 * the SDK's process state as a new process has it, and the main looper run while the server
 * answers. Login and logout events are kept in {@link #logins} and {@link #logouts}.
 */
public final class ServerRun {
    private static SdkServer server;
    public final SdkServer srv;
    public final Activity activity;
    public final List<LoginUserInfo> logins = new ArrayList<>();
    public final List<Integer> logouts = new ArrayList<>();
    public final List<Integer> initCodes = new ArrayList<>();

    private ServerRun() throws Exception {
        srv = serve();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        restart();
    }

    /**
     * The server stand-in, emptied, with the SDK's URLs pointed at it, and the app's data and the
     * test stand-ins' state cleared.
     */
    public static SdkServer serve() throws Exception {
        // GameApp's crash handler would end the test JVM on any uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (server == null) {
            server = new SdkServer(0).start();
        }
        server.reset();
        // The setting is read once, where ApiUrls sets baseUrl (here, unless this sandbox read it
        // before); another test's setting is put back after.
        String setting = System.getProperty("gamesdk.baseUrl");
        System.setProperty("gamesdk.baseUrl", server.url());
        boolean read = ApiUrls.baseUrl.equals(server.url());
        if (setting != null) System.setProperty("gamesdk.baseUrl", setting);
        else System.clearProperty("gamesdk.baseUrl");
        if (!read) SdkTestState.pointUrls(server.url());
        clear();
        return server;
    }

    /**
     * After a run: the SDK's URLs where the setting points (else a closed local port, never the
     * placeholder), and nothing of the run left for the next test in this sandbox.
     */
    public static void end() throws Exception {
        SdkTestState.pointUrls(System.getProperty("gamesdk.baseUrl", SdkTestState.NO_SERVER));
        clear();
        newProcess();
    }

    private static void clear() {
        wipeData();
        EventTracker.tracked.clear();
        BillingClient.testSkus.clear();
        BillingClient.testOwned.clear();
        BillingClient.testPurchase = null;
    }

    /** A new start of the app: a new process, then sdkInit as the adapter calls it on attach. */
    public void restart() throws Exception {
        newProcess();
        listen();
        initCodes.clear();
        BFGameSdk.getInstance().sdkInit(activity, (code, msg) -> initCodes.add(code));
        until("init", () -> !initCodes.isEmpty());
    }

    private void listen() {
        BFGameSdk.getInstance().setSDKUserListener(new SdkUserListener() {
            @Override
            public void onLogin(int code, LoginUserInfo info) {
                if (code == 0) logins.add(info);
            }

            @Override
            public void onLogout(int code, String message) {
                logouts.add(code);
            }
        });
    }

    /** A run with the SDK initialised as the adapter does on attach. */
    public static ServerRun started() throws Exception {
        return new ServerRun();
    }

    /**
     * The SDK keeps its state in statics and files under PathConfig.baseDir; a new process starts
     * without them. The shared preferences and the database are the app's data: kept unless the
     * run wipes them.
     */
    public static void newProcess() {
        SdkTestState.newProcess();
        SystemInfo.getInstance();
    }

    /** Deletes what an earlier run (in this JVM) left under the SDK's folder. */
    public static void wipeData() {
        delete(new File(PathConfig.baseDir));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /** The newest showing dialog of this type, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    public static View view(Dialog dialog, String id) {
        Context c = dialog.getContext();
        return dialog.findViewById(c.getResources().getIdentifier(id, "id", c.getPackageName()));
    }

    /** Taps a control as a player can: one that shows, laid out with a size on screen. */
    public static void click(Dialog dialog, String id) {
        View v = view(dialog, id);
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            fail(id + " does not show (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        v.performClick();
    }

    /** Google's answer to the sign-in the SDK started, handed back as the adapter forwards it. */
    public void answerGoogle(int requestCode, String id) {
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Intent data = new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(id, "id-token-" + id, id + "@example.com"));
        BFGameSdk.getInstance().onActivityResult(activity, requestCode, Activity.RESULT_OK, data);
    }

    /** Runs the main looper and its clock until the condition holds; fails after 20 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers in flight arrive: a quiet second of the main looper. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        until("settle", () -> System.currentTimeMillis() > end);
    }
}

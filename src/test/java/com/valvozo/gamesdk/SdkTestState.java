package com.valvozo.gamesdk;

import android.database.sqlite.SQLiteDatabase;

import com.valvozo.gamesdk.cache.GameDatabase;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.ClickGuard;
import com.valvozo.gamesdk.tools.FacebookLoginHelper;
import com.valvozo.gamesdk.tools.PreferenceUtil;
import com.valvozo.gamesdk.user.LoginDispatcher;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The SDK keeps its state in process-wide singletons and statics, and Robolectric keeps one class
 * loader for many tests: this gives each test the state of a fresh process. Requests go to a closed
 * localhost port (no server here), never to the address the code names nor to a server another
 * test left running.
 */
public final class SdkTestState {
    static final String NO_SERVER = "http://127.0.0.1:9/";

    public static void reset() {
        pointUrls(NO_SERVER);
        newProcess();
        SQLiteDatabase.deleteDatabase(new File(PathConfig.dbDir, "BingFengGame.db"));
    }

    /** Every SDK URL on another base (each of ApiUrls' fields starts with baseUrl). */
    static void pointUrls(String base) {
        String old = ApiUrls.baseUrl;
        for (Field url : ApiUrls.class.getFields()) {
            try {
                url.set(null, base + ((String) url.get(null)).substring(old.length()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The SDK's singletons and statics as a new process has them. The shared preferences and the
     * database are the app's data: they stay.
     */
    static void newProcess() {
        for (Class<?> c : new Class<?>[]{BFGameSdk.class, GameDatabase.class, FacebookLoginHelper.class,
                SystemInfo.class, PreferenceUtil.class}) {
            set(c, "instance", null);
        }
        SystemInfo.activitySwitch = false;
        SystemInfo.activityList = null;
        SystemInfo.customerServiceUrl = null;
        set(ClickGuard.class, "lastClickTime", Long.MIN_VALUE / 2);
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PathConfig.sdkInitialized = false;
        PathConfig.tokenLoginAllowed = true;
        PathConfig.sessionValid = false;
        PathConfig.updateEnabled = true;
        LoginDispatcher.setListener(null);
        LoginDispatcher.heartbeatNotStarted = true;
        LoginDispatcher.roleInfo = null;
        LoginDispatcher.kvModel = new KVModel("", "");
    }

    private static void set(Class<?> owner, String fieldName, Object value) {
        try {
            Field field = owner.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

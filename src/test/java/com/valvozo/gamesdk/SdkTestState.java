package com.valvozo.gamesdk;

import android.database.sqlite.SQLiteDatabase;

import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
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
    private static final String NO_SERVER = "http://127.0.0.1:9/";

    public static void reset() {
        String old = ApiUrls.baseUrl;
        for (Field url : ApiUrls.class.getFields()) {
            try {
                url.set(null, NO_SERVER + ((String) url.get(null)).substring(old.length()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        clear("com.valvozo.gamesdk.BFGameSdk", "instance");
        clear("com.valvozo.gamesdk.cache.GameDatabase", "instance");
        SQLiteDatabase.deleteDatabase(new File(PathConfig.dbDir, "BingFengGame.db"));
        clear("com.valvozo.gamesdk.text.SystemInfo", "instance");
        SystemInfo.initDone = false;
        SystemInfo.activityList = null;
        SystemInfo.channel = null;
        clear("com.valvozo.gamesdk.tools.PreferenceUtil", "instance");
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        set("com.valvozo.gamesdk.tools.ClickGuard", "lastClickTime", Long.MIN_VALUE / 2);
        PathConfig.crashReport = false;
        PathConfig.analytics = true;
        PathConfig.sessionValid = false;
        PathConfig.updateEnabled = true;
        LoginDispatcher.setListener(null);
        LoginDispatcher.enabled = true;
        LoginDispatcher.roleInfo = null;
        LoginDispatcher.kvModel = new KVModel("", "");
    }

    private static void clear(String className, String fieldName) {
        set(className, fieldName, null);
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

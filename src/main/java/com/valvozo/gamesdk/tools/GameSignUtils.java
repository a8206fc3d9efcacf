/*
 * Helpers for request parameters. buildSortedQuery turns a map into one key=value string in key
 * order, fillCommonParams adds the shared device, app and session fields to a request map, and
 * getSignString is a native method. The static block loads the BFGame native library when the
 * class is first initialized, which is needed before getSignString can be called.
 */
package com.valvozo.gamesdk.tools;

import android.text.TextUtils;
import android.util.Log;

import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GameSignUtils {
    static {
        System.loadLibrary("BFGame");
    }

    /**
     * 按key字典序排序后，以key=value形式用&符号连接起来
     */
    public static String buildSortedQuery(Map<String, String> paramHashMap) {
        if (paramHashMap == null || paramHashMap.size() == 0) {
            Log.e("********", "HashMapKeyValueSort  paramHashMap为空");
            return "";
        }
        List keyValueList = new ArrayList(paramHashMap.entrySet());
        Collections.sort(keyValueList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // Sorting uses String.compareTo, which compares UTF-16 code units, so uppercase
                // letters sort before lowercase ones.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (Object item : keyValueList) {
            sb.append(((Map.Entry) item).getKey()).append("=")
                    .append(((Map.Entry) item).getValue() == null ? "" : ((Map.Entry) item).getValue())
                    .append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Writes into the caller's map, overwriting any keys of the same name. user_id and login_token
     * are added only when non-empty, while every other field is always put. millis records the
     * current time, so two calls never produce identical maps unless they fall in the same
     * millisecond.
     */
    public static void fillCommonParams(Map<String, String> params) {
        SystemInfo systemInfo = SystemInfo.getInstance();

        if (!TextUtils.isEmpty(systemInfo.userId)) {
            params.put("user_id", systemInfo.userId);
        }
        if (!TextUtils.isEmpty(systemInfo.token)) {
            params.put("login_token", systemInfo.token);
        }
        params.put("os", systemInfo.os);
        params.put("os_version", systemInfo.osVersion);
        params.put("game_id", systemInfo.gameId);
        params.put("game_audit", systemInfo.gameAudit + "");
        params.put("game_name", systemInfo.gameName);
        params.put("game_version", DeviceUtils.getVersionName(GameSdkApplication.getInstance()));

        params.put("app_key", systemInfo.appKey);
        params.put("device_id", systemInfo.getDeviceId());
        // adjust_id is taken from the stored "random_id" preference, or "" if none is stored.
        params.put("adjust_id", PreferenceUtil.getInstance().getString("random_id", ""));
        params.put("device_version", systemInfo.deviceVersion);
        params.put("sdk_version", systemInfo.sdkVersion);
        params.put("sdk_new", "1");
        params.put("package_name", systemInfo.packageName);
        params.put("idfa", systemInfo.idfa);
        params.put("lang", LocalizedText.language);
        params.put("gps_adid", systemInfo.googleAdId);
        params.put("client_type", systemInfo.clientType);
        params.put("device_type", systemInfo.deviceType);
        params.put("android_id", systemInfo.androidId);
        params.put("millis", "" + System.currentTimeMillis());
    }

    /**
     * Declared native; it resolves against the library loaded in the static block above.
     */
    public static native String getSignString(String src);
}

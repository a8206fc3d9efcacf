/*
 * Keeps one lazily built object holding game settings from metadata, device and OS details, and
 * the logged-in user's session strings, which other SDK classes read and write directly through
 * public fields. getInstance builds it and runs init once. init fills most fields right away, but
 * googleAdId is set only when the advertising-ID listener is called. The device ID is resolved on
 * the first getDeviceId call and then cached. resetUserSession clears the login strings and marks
 * the shared session flag in PathConfig invalid.
 */
package com.valvozo.gamesdk.text;

import adid.GoogleAdIdListener;
import adid.GoogleAdIdReader;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.model.SDKActivityBean;
import com.valvozo.gamesdk.tools.DeviceUtils;
import com.valvozo.gamesdk.tools.HashUtils;
import com.valvozo.gamesdk.tools.PreferenceUtil;

import java.util.List;
import java.util.UUID;

/**
 * Description :  从硬件层面获取、存取该游戏中的 “配置”、“用户信息” 的内存类
 */
public final class SystemInfo {

    /**
     * 单例对象
     */
    private static volatile SystemInfo instance;

    public static List<SDKActivityBean> activityList;

    public int gameAudit;
    public int oaGameAccount;
    public String recoveredUserId;



    //一些SDK初始化前就可以得到的信息
    public String gameId = "";
    public String gameName = "";
    public String appKey = "";
    public String pid = "";
    public String gid = "";

    public static String customerServiceUrl;

    public static boolean activitySwitch = false;

    //SDK初始化后、登录后得到的信息
    public String userId = "";
    public String token = "";
    public String sessionToken = "";
    public String recoveryCode = "";

    //标记是否第一次进入游戏
    public String isFirst = "";

    //赋值逻辑看getDeviceId
    private String deviceId = "";
    public String sdkVersion = "";
    public String packageName = "";
    public String androidId = "";
    public String appId = "";

    public String deviceType = "";
    public String deviceVersion = "";
    public String os = "";
    public String clientType = "";
    public String osVersion = "";
    public String idfa = "";

    public String googleAdId = "";
    public String appVersion = "";

    public String privacyPolicyUrl;
    public String facebookPageUrl;

    /**
     * 单例
     *
     * @return 返回单例对象
     */
    public static final SystemInfo getInstance() {
        // Creates the single instance on first use and runs init() once for it before publishing
        // it; later calls return that same instance.
        if (instance == null) {
            // The lock and second null check stop two threads racing on first use from both
            // building an object. The volatile field lets callers that skip the lock see the
            // finished object.
            synchronized (SystemInfo.class) {
                if (instance == null) {
                    SystemInfo info = new SystemInfo();
                    info.init();
                    instance = info;
                }
            }
        }
        return instance;
    }

    /**
     * 构造
     */
    private SystemInfo() {
    }


    /**
     * 获取一个全局无二的deviceId，用于唯一标识该设备
     *
     * @return 设备ID
     */
    public String getDeviceId() {

        // deviceId starts as "" and keeps the first non-empty result, so later calls skip both
        // lookups. A null from getDrmDeviceId counts as empty here, so control falls through to
        // the DeviceUtils lookup.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDrmDeviceId();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getDeviceId(GameSdkApplication.getInstance());
        }

        Log.e("sdk_deviceId", deviceId);

        return deviceId;
    }


    /**
     * Compute DRM ID for this device
     *
     * @return the device ID ,or null if the DRM scheme is not supported
     */
    public String getDrmDeviceId() {
        // The two longs form the UUID of the DRM scheme passed to MediaDrm. If the device lacks
        // that scheme, the constructor throws UnsupportedSchemeException and the method returns
        // null.
        UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
        try {
            MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
            try {
                byte[] wvId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                // The raw ID bytes are hashed by HashUtils.encode and prefixed with "drm_", so
                // every ID from this path starts with that text.
                return "drm_" + HashUtils.encode(wvId);
            } finally {
                // Releasing in finally frees the MediaDrm object even when reading the property
                // throws. Exceptions other than UnsupportedSchemeException pass up to the caller.
                wvDrm.release();
            }
        } catch (UnsupportedSchemeException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 初始化
     */

    private void init() {
        // Each config field comes from DeviceUtils.getMetaData under a fixed key. This runs inside
        // getInstance, before the instance is published.
        final Context context = GameSdkApplication.getInstance().getApplicationContext();
        gameId = DeviceUtils.getMetaData(context, "BFYX_GAME_ID");
        appKey = DeviceUtils.getMetaData(context, "BFYX_APP_KEY");
        gameName = DeviceUtils.getMetaData(context, "BFYX_APP_NAME");
        pid = DeviceUtils.getMetaData(context, "BFYX_PID");
        gid = DeviceUtils.getMetaData(context, "BFYX_GID");

        sdkVersion = BFGameSdk.getInstance().getSDKVersion();

        //当前调用SDK的游戏、平台包名
        packageName = DeviceUtils.getPackageName(context);
        appVersion = DeviceUtils.getVersionName(context);

        androidId = DeviceUtils.getAndroidId(context);

        deviceType = Build.MANUFACTURER;
        deviceVersion = Build.MODEL;
        os = "android";
        clientType = "1";
        osVersion = Build.VERSION.RELEASE;

        // The listener writes into this instance through SystemInfo.this. A null ID becomes "", so
        // the field keeps the same empty default as the other string fields.
        GoogleAdIdReader.read(context, new GoogleAdIdListener() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                if (googleAdId != null) {
                    SystemInfo.this.googleAdId = googleAdId;
                } else {
                    SystemInfo.this.googleAdId = "";
                }
            }
        });

        // isFirst is "1" when the stored "is_first" preference is empty or absent, otherwise "0".
        // It is read only here, so it reflects the value stored when the instance was created.
        if (TextUtils.isEmpty(PreferenceUtil.getInstance().getString("is_first", ""))) {
            isFirst = "1";
        } else {
            isFirst = "0";
        }
    }

    /**
     * 重置用户对话session
     */
    public void resetUserSession() {
        // Only userId, token and sessionToken are cleared; recoveryCode and recoveredUserId keep
        // their values. Because OnlineHeartbeat sends only when userId and token are both
        // non-empty, heartbeats stop sending after this.
        userId = "";
        token = "";
        sessionToken = "";
        PathConfig.sessionValid = false;
    }

    @Override
    public String toString() {
        // Reads the deviceId field directly, so it shows "" until getDeviceId has run. Fields such
        // as androidId, googleAdId and appVersion are left out.
        return "SystemInfo{" +
                "gameID='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", appKey='" + appKey + '\'' +
                ", userID='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", deviceID='" + deviceId + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", os='" + os + '\'' +
                ", clientType='" + clientType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                '}';
    }
}

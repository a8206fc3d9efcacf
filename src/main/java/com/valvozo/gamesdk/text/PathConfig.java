/*
 * Holds process-wide static switches and the SDK's storage paths for other classes to read and
 * set. The path constants are computed once, when the class is first loaded, from the
 * application's cache directory.
 */
package com.valvozo.gamesdk.text;

import com.valvozo.gamesdk.GameSdkApplication;

/**
 *  配置信息,控制读取和一些开关
 *
 */
public class PathConfig {

    //在线上传开关
    public static boolean updateEnabled = true;
    public static boolean portraitAllowed = false;
    public static boolean test = false;

    //基础路径
    public static final String baseDir = getCacheDirPath() + "/BingFengYouXi/";
    //db存放路径
    public static final String dbDir = baseDir + "db";
     //cache存放路径
    public static final String cacheDir = baseDir + "cache";


    /**
     * This method runs during class initialization for baseDir, so
     * GameSdkApplication.getInstance() must already return the application when PathConfig is
     * first touched.
     */
    public static String getCacheDirPath() {
        return GameSdkApplication.getInstance().getCacheDir().getAbsolutePath();
    }

    public static boolean tokenLoginAllowed = true;
    //session是否有效
    public static boolean sessionValid = false;
    public static boolean sdkInitialized = false;
}

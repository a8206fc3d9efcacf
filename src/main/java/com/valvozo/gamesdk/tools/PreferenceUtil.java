/*
 * Keeps one process-wide store of key-value settings in a private preferences file, plus a
 * per-user counter capped at 60. init must run before getInstance, which otherwise returns null;
 * every put commits at once through one shared editor.
 */
package com.valvozo.gamesdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvozo.gamesdk.text.SystemInfo;

public class PreferenceUtil {

  private static SharedPreferences prefs;
  private static SharedPreferences.Editor editor;
  private static String name = "SharedPreferences";
  private static PreferenceUtil instance;

  /**
   * Only the first call builds the store; later calls, with any context, change nothing.
   */
  public static void init(Context context) {
    if (instance == null) {
      synchronized (PreferenceUtil.class) {
        if (instance == null) {
          instance = new PreferenceUtil();
          prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
          editor = prefs.edit();
        }
      }
    }

  }

  public static PreferenceUtil getInstance() {
    return instance;
  }

  public void putString(String key, String value) {
    editor.putString(key, value).commit();
  }

  public void putInt(String key, int value) {
    editor.putInt(key, value).commit();
  }

  public String getString(String key, String defult) {
    return prefs.getString(key, defult);
  }

  public void putBoolean(String key, boolean value) {
    editor.putBoolean(key, value).commit();
  }

  public boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public int getInt(String key, int defult) {
    return prefs.getInt(key, defult);
  }

  private PreferenceUtil() {
  }

  /**
   * 当前用户的计数加一，最多到60
   */
  public void incrementDailyCount() {
    // The counter is kept per user by appending the current user id to the key. Example: 59
    // becomes 60, while 60 stays 60 and any stored value above 60 is written back as 60.
    String KEY = "SP_KEY" + SystemInfo.getInstance().userId;
    int currentCount = getInt(KEY, 0);
    if (currentCount < 60) {
      currentCount++;
      putInt(KEY, currentCount);
    } else {
      putInt(KEY, 60);
    }
  }
}

package com.valvozo.gamesdk.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

  private static Toast toast;

  public static void showShort(Context context, String message) {
    showToast(context, message, Toast.LENGTH_SHORT);
  }

  /**
   * Reuses one Toast, so only the first call's context and duration apply.
   */
  public static void showToast(Context context, String message, int duration) {
    if (null == toast) {
      toast = Toast.makeText(context, message, duration);
    }
    toast.setText(message);
    toast.show();
  }
}

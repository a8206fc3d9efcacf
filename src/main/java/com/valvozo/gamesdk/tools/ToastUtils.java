package com.valvozo.gamesdk.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

  private static Toast toast;

  public static void showShort(Context context, String message) {
    showToast(context, message, Toast.LENGTH_SHORT);
  }

  /**
   * Reuses one Toast, made with the first call's application context, so only the first call's
   * duration applies.
   */
  public static void showToast(Context context, String message, int duration) {
    if (null == toast) {
      toast = Toast.makeText(context.getApplicationContext(), message, duration);
    }
    toast.setText(message);
    toast.show();
  }
}

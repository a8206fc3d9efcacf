/*
 * Shows a full-screen splash: an 80 percent opaque black layer with an image from a file path
 * centred over it. The splash ends when the image is tapped or after splashTime seconds, whichever
 * comes first; both paths dismiss the dialog and then call the listener if one is set. The
 * listener and time must be set before the dialog is first shown, since onCreate reads them.
 */
package com.valvozo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvozo.gamesdk.tools.ResourceUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 启动图的Dialog，SDK用于展示启动图
 */
public class SplashDialog extends Dialog {

  private SplashListener listener;
  private int splashTime;
  private String imagePath = "";
  private Context context;
  private Runnable splashEnd;

  public SplashDialog(Context context, int splashTime, String imagePath) {
    this(context, 3);
    this.imagePath = imagePath;
  }

  private SplashDialog(Context context, int splashTime) {
    // The dialog theme is looked up by resource name at run time.
    super(context, ResourceUtils.getStyleId(context, "gamesdk_splash_dialog"));
    this.context = context;
    this.splashTime = splashTime;

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      File file = new File(imagePath);

      WindowManager windowManager =
          (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      Point mDisplaySize = new Point();
      display.getSize(mDisplaySize);
      //create image
      ImageView imageView = new ImageView(context);
      imageView.setImageAlpha(0XFF);
      // The image box is 75 percent of the display height tall and 5.5/3 times that wide: a
      // display 1080 px tall gives 810 px by 1485 px, and FIT_CENTER then fits the picture inside
      // it.
      RelativeLayout.LayoutParams rlParams =
          new RelativeLayout.LayoutParams((int) (mDisplaySize.y * 0.75 / 3 * 5.5),
              (int) (mDisplaySize.y * 0.75));
      rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      imageView.setLayoutParams(rlParams);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // Files of 1024 bytes or less are treated as no image and the dialog is dismissed, though
      // the rest of the layout is still built.
      if (file.exists() && file.length() > 1024) {
        imageView.setImageURI(Uri.fromFile(file));
      } else {
        dismiss();
      }
      //create relativeLayout
      RelativeLayout relativeLayout = new RelativeLayout(context);
      //create the maskLayout
      RelativeLayout maskLayout = new RelativeLayout(context);
      maskLayout.setBackgroundColor(Color.parseColor("#000000"));
      maskLayout.setAlpha(0.8f);
      //set parent view
      relativeLayout.addView(maskLayout, new RelativeLayout.LayoutParams
          (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // Added after the mask, the image is drawn on top of it.
      relativeLayout.addView(imageView, rlParams);
      //layout params for a close button; computed but not attached to any view
      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
          (int) (mDisplaySize.y * 0.08), (int) (mDisplaySize.y * 0.08));
      closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      closeParams.rightMargin =
          (mDisplaySize.x / 2) - ((int) (mDisplaySize.y * 0.75 / 3 * 4)) / 2 - 100;
      closeParams.topMargin = (int) (mDisplaySize.y * 0.11);
      //set this dialog content view
      this.setContentView(relativeLayout,
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));

      // Tapping the image ends the splash early and cancels the timeout; dismiss happens before
      // the listener is called.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Removing the pending timeout here keeps the listener from being called a second time
          // when the delay later runs out.
          v.removeCallbacks(splashEnd);
          dismiss();
          if (listener != null)
            listener.afterSplash();
        }
      });

      // The delay is splashTime seconds, so the default 3 gives 3000 ms.
      imageView.postDelayed(splashEnd = new Runnable() {
        @Override public void run() {
          dismiss();
          if (listener != null)
            listener.afterSplash();
        }
      }, splashTime * 1000);
      setFullscreen(getWindow());
    } catch (Exception e) {

    }

    // This block runs even when the setup above threw. On Android P and later the window may draw
    // into the display cutout on the short edges and hides the navigation bar; earlier versions go
    // through applyExtraFlags instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams p = getWindow().getAttributes();
      p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      p.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
      getWindow().setAttributes(p);
    } else {
      applyExtraFlags();
    }
  }

  /**
   * Layout-stable with layout-fullscreen lets content reach under the status bar while insets stay
   * steady, and the translucent status flag is cleared.
   */
  private static void setFullscreen(Window window) {
    final View decorView = window.getDecorView();
    if (null != decorView)
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }

  private void applyExtraFlags() {
    try {
      // hidden Window method, looked up by reflection
      Method addExtraFlagsMethoed =
          Window.class.getMethod("addExtraFlags", int.class);
      // When the method is missing or the call fails, only an info log line is written.
      addExtraFlagsMethoed.invoke(getWindow(), 0x00000700);
    } catch (Exception e) {
      Log.i("sqsdk", "addExtraFlags not found.");
    }
  }

  public void setSplashListener(SplashListener listener) {
    this.listener = listener;
  }

  /**
   * Takes effect only if called before onCreate, where the delay is posted.
   */
  public void setSplashTime(int splashTime) {
    this.splashTime = splashTime;
  }

  public interface SplashListener {
    void afterSplash();
  }
}

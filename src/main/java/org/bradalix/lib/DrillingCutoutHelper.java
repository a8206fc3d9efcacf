/*
 * Classifies the display cutout of an activity's window as a small integer code. getCutoutType
 * reads the cutout's bounding rectangles from the decor view's root insets on Android 9 and later.
 * Only when exactly one rectangle is reported does it pass that rectangle to detectCutoutType,
 * which measures it against the screen size that fillScreenSize fills in. All other cases give 0.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Field;
import java.util.List;

public class DrillingCutoutHelper {

    /**
     * Returns 3 for a cutout that is small and stays near its nearest edges, else 1; every ratio
     * divides by screen height. Example on a 1080x2400 screen with rect left 40, right 120, top
     * 30, bottom 110: the width and height ratios are 80/2400 ≈ 0.033 and the reach is max(120,
     * 110)/2400 = 0.05, so the result is 3.
     */
    private static int detectCutoutType(Activity activity, Rect rect) {
        Point point = new Point();
        fillScreenSize(activity, point);

        int screenWidth = point.x;
        int screenHeight = point.y;
        Log.i("xgame-log", "EvtHelper.isDrillingCutout screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);

        // With a 2400-pixel height, a vertical centre between 960 and 1440 counts as near the
        // middle; the halves use integer division.
        boolean endsBetween = Math.abs((rect.bottom + rect.top) / 2 - screenHeight / 2) <= screenHeight * 0.1d;

        int w = rect.width();
        int h = rect.height();

        // 刘海从所靠近的屏幕边缘伸出的距离，位于屏幕垂直中部附近时不计上下方向
        int maxDispSideX = 0;
        int maxDispSideY = 0;
        // Measured from the nearer side edge to the cutout's far side. On a 1080 screen, left 40
        // and right 120 give 120, and left 960 and right 1040 give 1080 - 960 = 120.
        maxDispSideX = rect.left >= (screenWidth - rect.right) ? (screenWidth - rect.left) : rect.right;

        if (!endsBetween) {
            maxDispSideY = rect.top >= (screenHeight - rect.bottom) ? (screenHeight - rect.top) : rect.bottom;
        }
        int maxDisp = Math.max(maxDispSideX , maxDispSideY);
        float fh = screenHeight;
        float widthRatio = w / fh;
        float heightRatio = h / fh;
        float reachRatio = maxDisp / fh;
        return widthRatio < 0.12 && heightRatio < 0.18 && reachRatio < 0.12 ? 3 : 1;
    }

    /**
     * Writes the pixel size into the caller's point as the per-axis larger of the metrics size and
     * the real display size. Errors are only logged; if the real-size query throws, point stays as
     * the caller passed it.
     */
    public static void fillScreenSize(Activity activity, Point point) {
        int screenHeight = 0;
        int screenWidth = 0;

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            Log.d("xgame-log", "Screen Ratio: [" + screenWidth + "x" + screenHeight + "],density=" + displayMetrics.density + ",densityDpi=" + displayMetrics.densityDpi);
            Log.d("xgame-log", "Screen mDisplayMetrics: " + displayMetrics);

            // Before Android 9 the values come by reflection from non-public fields of
            // DisplayMetrics; if a field is missing, the public widthPixels and heightPixels
            // values stay.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Field widthField = DisplayMetrics.class.getDeclaredField("noncompatWidthPixels");
                Field heightField = DisplayMetrics.class.getDeclaredField("noncompatHeightPixels");
                if (widthField != null && heightField != null) {
                    widthField.setAccessible(true);
                    screenWidth = widthField.getInt(displayMetrics);
                    screenHeight = heightField.getInt(displayMetrics);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            Log.e("xgame-log", e3.toString());
        } catch (Error e4) {
            Log.e("xgame-log", e4.toString());
        }

        try {
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            // Example: a real size of 1080x2340 and metrics of 1080x2400 give 1080x2400. Metrics
            // left at 0 by an earlier failure never shrink the real size.
            if (screenWidth > point.x) {
                point.x = screenWidth;
            }

            if (screenHeight > point.y) {
                point.y = screenHeight;
            }
        } catch (Exception e5) {
            Log.e("xgame-log", e5.toString());
        } catch (Error e6) {
            Log.e("xgame-log", e6.toString());
        }

        Log.d("xgame-log", "ScreenRealSize: [" + point.x + "x" + point.y + "]");
    }

    /**
     * Returns 0 below Android 9, with no root insets or no cutout, with zero or several bounding
     * rectangles, or on any exception; with exactly one rectangle it returns detectCutoutType's 1
     * or 3.
     */
    public static int getCutoutType(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets == null) {
                    return 0;
                }
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout == null) {
                    return 0;
                }
                List<Rect> boundingRects = displayCutout.getBoundingRects();
                if (boundingRects != null && boundingRects.size() > 0) {
                    for (int i = 0; i < boundingRects.size(); i++) {
                        Rect rect = boundingRects.get(i);
                        if (rect != null) {
                            Log.i("xgame-log", "---->Android9 Cutout Rect[" + i + "]: Left:" + rect.left + " Right:" + rect.right + " Top:" + rect.top + " Bottom:" + rect.bottom);
                        }
                    }
                    if (boundingRects.size() == 1) {
                        int cutoutType = detectCutoutType(activity, boundingRects.get(0));
                        Log.i("xgame-log", "-------->Android9 检测是挖孔屏:" + cutoutType);
                        return cutoutType;
                    }
                }
            } catch (Exception e) {
                Log.e("xgame-log", "isDrillingScreen Exception" + e.toString());
            }
        }
        return 0;
    }
}

/*
 * Resolves resources by name at runtime. Each id getter asks the application's Resources for an
 * identifier of one resource type in the app's own package, which yields 0 when no such resource
 * exists. getStringText chains that lookup with getString, and dpToPx converts density-independent
 * pixels to pixels.
 */
package com.valvozo.gamesdk.tools;

import android.content.Context;

public class ResourceUtils {

    public static int getColorId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "color", context.getPackageName());
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest whole pixel for positive values; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDrawableId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "layout", context.getPackageName());
    }

    public static String getStringText(Context context, String name) {
        // An unknown name gives id 0, for which getString throws Resources.NotFoundException.
        return context.getApplicationContext().getString(getStringId(context, name));
    }

    public static int getStringId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "string", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return context.getApplicationContext().getResources()
                .getIdentifier(name, "style", context.getPackageName());
    }
}

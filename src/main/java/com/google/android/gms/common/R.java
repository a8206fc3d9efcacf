package com.google.android.gms.common;

/**
 * The resources app/ names under Play services' common package; they live in the app's own
 * resources (res/values/app.xml).
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue =
                com.xgame.bingfeng.hw.yyzg.R.string.common_google_play_services_unknown_issue;
    }
}

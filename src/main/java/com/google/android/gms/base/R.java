package com.google.android.gms.base;

/**
 * The resources app/certs names under Play services' base package; they live in the app's own
 * resources (res/values/app.xml, res/drawable).
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int common_full_open_on_phone =
                com.xgame.bingfeng.hw.yyzg.R.drawable.common_full_open_on_phone;
    }

    public static final class string {
        public static final int common_open_on_phone = com.xgame.bingfeng.hw.yyzg.R.string.common_open_on_phone;
        public static final int common_google_play_services_notification_ticker =
                com.xgame.bingfeng.hw.yyzg.R.string.common_google_play_services_notification_ticker;
    }
}

package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.xgame.bingfeng.hw.yyzg.R;

import app.platform.DeviceTypeChecker;

/**
 * The texts of the Play services error dialog and notification for a ConnectionResult code,
 * each naming this app where the text has a place for it.
 */
public final class ConnectionErrorMessages {
    private ConnectionErrorMessages() {
    }

    private static String appName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    /** The notification channel's name. */
    public static String getDefaultNotificationChannelName(Context context) {
        return context.getResources().getString(R.string.common_google_play_services_notification_channel_name);
    }

    /** The dialog's button, or null when the user can do nothing. */
    public static String getErrorDialogButtonMessage(Context context, int code) {
        Resources res = context.getResources();
        switch (code) {
            case 1: return res.getString(R.string.common_google_play_services_install_button);
            case 2: return res.getString(R.string.common_google_play_services_update_button);
            case 3: return res.getString(R.string.common_google_play_services_enable_button);
            default: return res.getString(android.R.string.ok);
        }
    }

    /** The dialog's message. */
    public static String getErrorMessage(Context context, int code) {
        int text;
        switch (code) {
            case 1: text = R.string.common_google_play_services_install_text; break;
            case 2: text = DeviceTypeChecker.isWearableWithoutStore(context)
                    ? R.string.common_google_play_services_wear_update_text
                    : R.string.common_google_play_services_update_text; break;
            case 3: text = R.string.common_google_play_services_enable_text; break;
            case 9: text = R.string.common_google_play_services_unsupported_text; break;
            case 18: text = R.string.common_google_play_services_updating_text; break;
            default: text = R.string.common_google_play_services_unknown_issue;
        }
        return context.getResources().getString(text, appName(context));
    }

    /** The notification's text: the dialog's message. */
    public static String getErrorNotificationMessage(Context context, int code) {
        return getErrorMessage(context, code);
    }

    /** The notification's title: the dialog's title, or a general one. */
    public static String getErrorNotificationTitle(Context context, int code) {
        String title = getErrorTitle(context, code);
        return title != null ? title
                : context.getResources().getString(R.string.common_google_play_services_notification_ticker);
    }

    /** The dialog's title, or null for codes that have none. */
    public static String getErrorTitle(Context context, int code) {
        Resources res = context.getResources();
        switch (code) {
            case 1: return res.getString(R.string.common_google_play_services_install_title);
            case 2: return res.getString(R.string.common_google_play_services_update_title);
            case 3: return res.getString(R.string.common_google_play_services_enable_title);
            default: return null;
        }
    }
}

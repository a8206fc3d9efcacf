package com.google.android.gms.common.internal;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The intents that resolve a Play services error: its store page, its settings page, or the
 * companion app's update screen on a watch without a store.
 */
public final class ErrorResolutionIntents {
    private ErrorResolutionIntents() {
    }

    /** The watch companion app's update screen. */
    public static Intent getWearUpdateIntent() {
        return new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION")
                .setPackage("com.google.android.wearable.app");
    }

    /** The package's settings page (to enable it). */
    public static Intent getSettingsIntent(String packageName) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.fromParts("package", packageName, null));
    }

    /** The package's Play Store page; the tracking id goes along as the campaign. */
    public static Intent getPlayStoreIntent(String packageName, String trackingId) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(trackingId)) {
            uri.appendQueryParameter("pcampaignid", trackingId);
        }
        return new Intent(Intent.ACTION_VIEW, uri.build()).setPackage("com.android.vending")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }
}

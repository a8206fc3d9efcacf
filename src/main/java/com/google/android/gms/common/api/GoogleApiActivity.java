/*
 * Starts an error resolution on behalf of a notification and passes its result on.
 * createPendingIntent wraps the resolution in a PendingIntent that opens this activity, and
 * onCreate launches the resolution for a result. onActivityResult hands the result code and data
 * to this activity's own caller and finishes. onSaveInstanceState marks the resolution as
 * launched, so a recreated activity waits instead of launching it again.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

/**
 * A see-through activity that starts an error resolution (a PendingIntent) from a notification
 * and finishes with its result.
 */
public class GoogleApiActivity extends Activity {
    private static final String EXTRA_PENDING_INTENT = "pending_intent";
    private static final String EXTRA_CLIENT_ID = "failing_client_id";
    private static final String KEY_RESOLUTION = "resolution";

    /** A PendingIntent that opens this activity to start the resolution. */
    public static PendingIntent createPendingIntent(Context context, PendingIntent resolution, int clientId) {
        Intent intent = new Intent(context, GoogleApiActivity.class)
                .putExtra(EXTRA_PENDING_INTENT, resolution)
                .putExtra(EXTRA_CLIENT_ID, clientId);
        // Extras don't make PendingIntents distinct, so with request code 0 and
        // FLAG_UPDATE_CURRENT a later call replaces the extras of the one already issued;
        // FLAG_IMMUTABLE stops senders from filling in the intent.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restart the resolution is already running; wait for its result.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_RESOLUTION)) {
            return;
        }
        PendingIntent resolution = getIntent().getParcelableExtra(EXTRA_PENDING_INTENT);
        // Without a resolution there is nothing to start, so the activity just closes.
        if (resolution == null) {
            Log.e("GoogleApiActivity", "Activity started without resolution");
            finish();
            return;
        }
        try {
            startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e("GoogleApiActivity", "Failed to launch pendingIntent", e);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set whenever state is saved; onCreate reads it as the resolution being under way.
        outState.putBoolean(KEY_RESOLUTION, true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resolution's result code and data pass through unchanged, whatever the request code.
        setResult(resultCode, data);
        finish();
    }
}

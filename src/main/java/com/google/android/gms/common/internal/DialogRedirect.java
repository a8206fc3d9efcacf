package com.google.android.gms.common.internal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.connection.LifecycleHost;

/**
 * The error dialog's button: starts the resolution intent for a result, from an activity or
 * from a client's lifecycle host, then closes the dialog.
 */
public abstract class DialogRedirect implements DialogInterface.OnClickListener {
    /** Starts the intent from the activity. */
    public static DialogRedirect getInstance(Activity activity, Intent intent, int requestCode) {
        return new DialogRedirect() {
            @Override
            void redirect() {
                if (intent != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    /** Starts the intent from the lifecycle host. */
    public static DialogRedirect getInstance(LifecycleHost host, Intent intent, int requestCode) {
        return new DialogRedirect() {
            @Override
            void redirect() {
                if (intent != null) {
                    host.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

    abstract void redirect();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            redirect();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}

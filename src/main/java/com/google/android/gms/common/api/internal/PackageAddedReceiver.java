package com.google.android.gms.common.api.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.connection.ApiTask;

/**
 * Waits for Play services to be installed: on its PACKAGE_ADDED broadcast it runs the task once
 * and stops listening.
 */
public final class PackageAddedReceiver extends BroadcastReceiver {
    private final ApiTask task;
    private Context context;

    public PackageAddedReceiver(ApiTask task) {
        this.task = task;
    }

    /** Remembers the context it was registered with, to unregister later. */
    public void setContext(Context registeredWith) {
        this.context = registeredWith;
    }

    /** Stops listening. */
    public synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }

    @Override
    public void onReceive(Context receivedIn, Intent intent) {
        Uri data = intent.getData();
        if ("com.google.android.gms".equals(data == null ? null : data.getSchemeSpecificPart())) {
            task.execute();
            unregister();
        }
    }
}

package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.connection.LifecycleFragment;
import app.connection.LifecycleHost;

/**
 * A part of a client that follows its activity's lifecycle through the activity's headless
 * {@link LifecycleFragment}. Each stage does nothing unless a subclass overrides it.
 */
public class LifecycleCallback {
    protected final LifecycleHost host;

    protected LifecycleCallback(LifecycleHost host) {
        this.host = host;
    }

    /** onCreate, with the bundle this callback saved, if any. */
    public void onCreate(Bundle savedState) {
    }

    /** onStart. */
    public void onStart() {
    }

    /** onResume. */
    public void onResume() {
    }

    /** onStop. */
    public void onStop() {
    }

    /** onDestroy. */
    public void onDestroy() {
    }

    /** onSaveInstanceState, into this callback's own bundle. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}

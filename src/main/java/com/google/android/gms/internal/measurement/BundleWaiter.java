package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Hands one answer of the engine from the worker to a waiting caller. The caller waits at most the
 * given time; no answer in time reads as null.
 */
final class BundleWaiter implements BundleReceiver {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle bundle;

    @Override
    public void onResult(Bundle bundle) {
        this.bundle = bundle;
        answered.countDown();
    }

    final Bundle waitForBundle(long timeoutMs) {
        try {
            answered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return bundle;
    }

    final String waitForString(long timeoutMs) {
        return (String) readResult(waitForBundle(timeoutMs), String.class);
    }

    /** The single value of an answer, or null when there is none or it is not of the expected type. */
    static Object readResult(Bundle bundle, Class<?> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(RESULT);
        if (value == null || type.isInstance(value)) {
            return value;
        }
        Log.w("FA", String.format("Unexpected object type. Expected, Received: %s, %s", type.getCanonicalName(), value.getClass().getCanonicalName()));
        return null;
    }
}

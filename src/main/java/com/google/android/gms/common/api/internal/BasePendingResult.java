package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.PendingResult;
import app.api.Result;
import app.api.TaskRunnable;

/**
 * A result that is set once, later. Waiters in await are released and the listener is told
 * the result's status when it is set (at once, if it already is).
 */
public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private R result;
    private StatusListener listener;

    /** The client the result belongs to; it may be null for a result no client produced. */
    protected BasePendingResult(TaskRunnable client) {
    }

    /** The result that stands for a failure with the given status (a timeout or interruption). */
    protected abstract R createFailedResult(Status status);

    /** Sets the result. A result that is already set stays; the second is dropped. */
    public final void setResult(R newResult) {
        StatusListener toNotify;
        synchronized (lock) {
            if (result != null) {
                return;
            }
            result = newResult;
            toNotify = listener;
            latch.countDown();
        }
        if (toNotify != null) {
            toNotify.onStatus(newResult.getStatus());
        }
    }

    @Override
    public final void setResultCallback(StatusListener callback) {
        R ready;
        synchronized (lock) {
            listener = callback;
            ready = result;
        }
        if (ready != null && callback != null) {
            callback.onStatus(ready.getStatus());
        }
    }

    /** Waits up to timeout for the result; returns a failure result (code 15) if none came. */
    @Override
    public final R await(long timeout, TimeUnit unit) {
        try {
            if (!latch.await(timeout, unit)) {
                return createFailedResult(new Status(15, "Timed out waiting for the result"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return createFailedResult(new Status(14, "Interrupted while waiting for the result"));
        }
        synchronized (lock) {
            return result;
        }
    }
}

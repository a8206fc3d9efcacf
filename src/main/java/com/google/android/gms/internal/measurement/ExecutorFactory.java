package com.google.android.gms.internal.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes the executors of the measurement client. */
final class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private ExecutorFactory() {
    }

    static ExecutorFactory getInstance() {
        return INSTANCE;
    }

    /** A pool of the given size whose idle threads end after a minute; tasks run in queue order. */
    final ExecutorService newThreadPool(ThreadFactory threadFactory, int threads) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}

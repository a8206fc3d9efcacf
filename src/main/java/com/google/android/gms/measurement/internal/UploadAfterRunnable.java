/*
 * Runs on the engine: makes sure it is started, hands the wrapped task to runAfterUpload, then
 * calls upload().
 */
package com.google.android.gms.measurement.internal;

final class UploadAfterRunnable implements Runnable {
    /**
     * Both fields are set once in the constructor and read on each run.
     */
    final MeasurementEngine engine;
    final Runnable runnable;

    @Override
    public final void run() {
        // ensureStarted runs first, then the wrapped runnable, then upload.
        this.engine.ensureStarted();
        this.engine.runAfterUpload(this.runnable);
        this.engine.upload();
    }

    UploadAfterRunnable(LocalServiceLifecycle lifecycle, MeasurementEngine engine, Runnable runnable) {
        this.engine = engine;
        this.runnable = runnable;
    }
}

/*
 * Reads the advertising id by binding Play services' advertising-id service for one request. The
 * binder arrives on a connection callback and passes through a queue to the waiting caller thread.
 * There it becomes a service interface, and the binding is released in every case afterwards.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import app.identifier.AdvertisingIdService;
import app.identifier.AdvertisingIdServiceStub;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The advertising id, read from Play services' advertising-id service.
 */
final class AdvertisingIdSource {
    private AdvertisingIdSource() {
    }

    static final class Client {
        /**
         * Volatile, so a write from one thread is visible to other threads.
         */
        private static volatile boolean fetchInProgress;

        private Client() {
        }

        static void setFetchInProgress(boolean inProgress) {
            fetchInProgress = inProgress;
        }

        /**
         * Binds the service, reads the id and whether ad tracking is limited, and unbinds; waits up
         * to 10 s for the service. Not on the main thread.
         */
        static Info getInfo(Context context) throws IOException, InterruptedException, android.os.RemoteException {
            // Connection callbacks are delivered on the main thread, so waiting for one there
            // would block forever; main-thread calls fail at once instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
            }
            // The callback thread offers the binder and the caller polls it. The one-element array
            // lets a null binder still be queued, since the queue rejects null elements.
            LinkedBlockingQueue<IBinder[]> binders = new LinkedBlockingQueue<>();
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    binders.offer(new IBinder[]{binder});
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
            // A false return means no binding was made, and the call fails before any wait.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                throw new IOException("Connection failure");
            }
            try {
                // Gives null after 10 seconds without a connection, which becomes an IOException
                // below.
                IBinder[] binder = binders.poll(10L, TimeUnit.SECONDS);
                if (binder == null || binder[0] == null) {
                    throw new IOException("Advertising id service not connected");
                }
                AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(binder[0]);
                return new Info(service.getAdvertisingId(), service.isLimitAdTrackingEnabled(true));
            } finally {
                // Runs on success, timeout and remote failure alike, so the binding never outlives
                // the call.
                context.unbindService(connection);
            }
        }

        /**
         * Immutable pair of the id and the limited-tracking flag returned by getInfo.
         */
        static final class Info {
            private final String id;
            private final boolean limited;

            Info(String id, boolean limited) {
                this.id = id;
                this.limited = limited;
            }

            String getId() {
                return this.id;
            }

            boolean isLimited() {
                return this.limited;
            }
        }
    }
}

/*
 * Gets the advertising id by binding Play services' advertising-id service and reading the id on a
 * new thread. That thread then unbinds and passes the id, or null, to the listener. If the service
 * cannot be found or bound, null is reported at once on the caller's thread.
 */
package adid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.identifier.AdvertisingIdService;
import app.identifier.AdvertisingIdServiceStub;

/**
 * Reads the advertising id from Google Play services' advertising-id service. Where the service is
 * not there, the listener gets null at once.
 */
public class GoogleAdIdReader {

    public static void read(final Context context, final GoogleAdIdListener listener) {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // resolveService gives null when no service in that package answers the action, so nothing
        // is bound.
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            listener.onGoogleAdIdRead(null);
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, final IBinder binder) {
                // The connection is kept here so the worker thread can unbind it, because inside
                // the Runnable this would name the Runnable.
                final ServiceConnection self = this;
                // The binder call may block, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String id = null;
                        try {
                            AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(binder);
                            if (service != null) id = service.getAdvertisingId();
                        } catch (Exception e) {
                            Log.w("GoogleAdIdReader", e);
                        } finally {
                            // Unbinding in finally releases the connection whether the binder call
                            // returned or threw.
                            context.unbindService(self);
                        }
                        // The listener runs on the worker thread after unbinding. The id stays
                        // null if asInterface gave null or the call threw.
                        listener.onGoogleAdIdRead(id);
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // If binding fails, no connection callback will follow, so null must be reported here.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onGoogleAdIdRead(null);
        }
    }
}

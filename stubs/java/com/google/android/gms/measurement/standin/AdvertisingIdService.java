// Stand-in for Google Play services' advertising-id service (action
// com.google.android.gms.ads.identifier.service.START in package com.google.android.gms). It
// answers the id set by the system property standin.advertising_id (a fixed test id when unset),
// says ad tracking is not limited, and counts the reads so a run can tell whether the id was read.
package com.google.android.gms.measurement.standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import app.identifier.AdvertisingIdServiceStub;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdvertisingIdService extends Service {
    public static final AtomicInteger READS = new AtomicInteger();

    @Override
    public IBinder onBind(Intent intent) {
        return new AdvertisingIdServiceStub() {
            @Override
            public String getAdvertisingId() {
                READS.incrementAndGet();
                return System.getProperty("standin.advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
            }

            @Override
            public boolean isLimitAdTrackingEnabled(boolean flag) {
                return false;
            }
        };
    }
}

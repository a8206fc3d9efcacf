// Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics is not used here): it hands
// each call on to the project's own measurement client MeasurementClient.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;
    private final MeasurementClient client;

    private FirebaseAnalytics(MeasurementClient client) {
        this.client = client;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics(MeasurementClient.getInstance(context, null, null, null, null));
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        client.logEvent(name, params);
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String PURCHASE = "purchase";
        public static final String SIGN_UP = "sign_up";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String METHOD = "method";
        public static final String VALUE = "value";
    }
}

/*
 * Reports game and payment events to two sinks. Every method that sends anything logs a Firebase
 * Analytics event through the static analytics field, so that field must be assigned before any
 * call. Most methods also send an EventTracker event with a fixed token, but only while enabled is
 * true. Login methods tag the Firebase LOGIN event with a method string, and purchases carry a
 * value and a currency. The two error methods use custom Firebase event names and send no tracker
 * event. BillingHelper calls logPurchase after the server confirms an order, and calls the error
 * methods when consuming or notifying fails.
 */
package com.valvozo.gamesdk.tools;

import tracking.EventTracker;
import tracking.TrackingEvent;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsReporter {
    /**
     * Gates only the EventTracker side; Firebase events are sent whatever its value.
     */
    public static boolean enabled = true;
    /**
     * Dereferenced without a check by every Firebase-logging method, so it has to be set before
     * the first report.
     */
    public static FirebaseAnalytics analytics;

    public static void logFacebookLogin() {
        Bundle params = new Bundle();
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.METHOD, "facebook");
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.LOGIN, params);

        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("1e6oy5"));
            trackSkipped();
        }
    }

    public static void logGoogleLogin() {
        Bundle params = new Bundle();
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.METHOD, "google");
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.LOGIN, params);

        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("ifmk9u"));
            trackSkipped();
        }
    }

    public static void logGuestLogin() {
        Bundle params = new Bundle();
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.METHOD, "youke");
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.LOGIN, params);

        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("vmlexq"));
            trackSkipped();
        }
    }

    /**
     * Unlike the other login methods, this one sends no EventTracker event, and its trackSkipped
     * call does not depend on enabled.
     */
    public static void logTokenLogin() {
        Bundle params = new Bundle();
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.METHOD, "token");
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.LOGIN, params);

        trackSkipped();
    }

    /**
     * The same price becomes the Firebase VALUE and the tracker revenue, and the currency is
     * always reported as USD to both sinks.
     */
    public static void logPurchase(double price) {
        Bundle params = new Bundle();
        params.putDouble(com.google.firebase.analytics.FirebaseAnalytics.Param.VALUE, price);
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.CURRENCY, "USD");
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.PURCHASE, params);

        if (AnalyticsReporter.enabled) {
            TrackingEvent event = new TrackingEvent("bw36z5");
            event.setRevenue(price, "USD");
            EventTracker.trackEvent(event);
        }
    }

    public static void logSignUp(String accountType) {
        Bundle params = new Bundle();
        params.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.METHOD, accountType);
        analytics.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.SIGN_UP, params);

        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("b92b3d"));
        }
    }

    /**
     * Firebase only: the text goes under the key error of a custom ConsumeError event, and
     * logGoogleNotifyError below adds the order id the same way.
     */
    public static void logConsumeError(String  error) {
        Bundle params = new Bundle();
        params.putString("error", error);
        analytics.logEvent("ConsumeError", params);
    }

    public static void logGoogleNotifyError(String  error,String orderId) {
        Bundle params = new Bundle();
        params.putString("error", error);
        params.putString("orderId", orderId);
        analytics.logEvent("GoogleNotifyError", params);
    }

    /**
     * Firebase gets every level, but the tracker gets an event only at exactly 50, 100, 200 or
     * 300, each with its own token. For example, level 150 or 51 produces just the Firebase
     * level_up event.
     */
    public static void logLevelUp(int level, String role) {

        Bundle params = new Bundle();
        params.putInt("level", level);
        params.putString("character", role);
        analytics.logEvent("level_up", params);

        if (AnalyticsReporter.enabled) {
            if (level == 50) {
                EventTracker.trackEvent(new TrackingEvent("w8lywo"));
            } else if (level == 100) {
                EventTracker.trackEvent(new TrackingEvent("hxf71s"));
            } else if (level == 200) {
                EventTracker.trackEvent(new TrackingEvent("3grdvs"));
            } else if (level == 300) {
                EventTracker.trackEvent(new TrackingEvent("s3ve73"));
            }
        }
    }

    public static void trackSkipped() {
    }

    /**
     * Tracker-only, like trackMilestone: no Firebase event is sent, and nothing at all is sent
     * when enabled is false.
     */
    public static void trackOpen() {
        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("j6qz9o"));
        }
    }

    public static void getTrackedNothing() {
    }

    public static void trackMilestone() {
        if (AnalyticsReporter.enabled) {
            EventTracker.trackEvent(new TrackingEvent("1o7vsi"));
        }
    }


}

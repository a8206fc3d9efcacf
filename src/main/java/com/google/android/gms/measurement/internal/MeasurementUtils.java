/*
 * Static helpers turn engine data into Bundles: screen parameters go under the _sn, _sc and _si
 * keys, and each conditional user property becomes one bundle. The instance methods hand a result
 * to a client BundleReceiver by putting it under the key "r" and calling onResult. A
 * RuntimeException from the receiver is logged, not passed on. The host given to the constructor
 * is used only for its logger.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import com.google.android.gms.internal.measurement.BundleReceiver;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's utilities: value helpers, screen parameters, conditional property bundles, and the
 * hand-back of results to the client's receivers.
 */
public final class MeasurementUtils extends HostServicesDelegate {
    MeasurementUtils(MeasurementHost host) {
        super(host);
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null string.
     */
    static boolean stringsEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Puts the screen's name, class and id into the bundle; with overwrite false, values already
     * there are kept.
     */
    static void putScreenParams(ScreenInfo screen, Bundle bundle, boolean overwrite) {
        if (screen == null || bundle == null) {
            return;
        }
        if (screen.name != null && (overwrite || !bundle.containsKey("_sn"))) {
            bundle.putString("_sn", screen.name);
        }
        if (screen.screenClass != null && (overwrite || !bundle.containsKey("_sc"))) {
            bundle.putString("_sc", screen.screenClass);
        }
        // Unlike name and class, the id has no null check, so it is written whenever overwrite
        // allows, even when it is zero.
        if (overwrite || !bundle.containsKey("_si")) {
            bundle.putLong("_si", screen.id);
        }
    }

    /**
     * Returns null instead of throwing when the platform lacks the algorithm, so each caller must
     * check the result.
     */
    static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * The conditional user properties as the bundles the client reads.
     */
    static ArrayList<Bundle> toBundleList(List<ConditionalUserPropertyParcel> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        // A null list gives an empty list rather than null, so the result can always be sent as
        // is.
        if (properties == null) {
            return bundles;
        }
        for (ConditionalUserPropertyParcel property : properties) {
            Bundle bundle = new Bundle();
            bundle.putString("app_id", property.appId);
            bundle.putString("origin", property.origin);
            bundle.putLong("creation_timestamp", property.creationTimestamp);
            bundle.putString("name", property.property.name);
            Object value = property.property.getValue();
            // The value key keeps the stored value's type: Long and Double stay numeric, any other
            // non-null value is put as a String, and a null value leaves the key out.
            if (value instanceof Long) {
                bundle.putLong("value", (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble("value", (Double) value);
            } else if (value != null) {
                bundle.putString("value", (String) value);
            }
            bundle.putBoolean("active", property.active);
            // As with a null value, a null trigger event name leaves its key absent, so readers
            // must allow for a missing key.
            if (property.triggerEventName != null) {
                bundle.putString("trigger_event_name", property.triggerEventName);
            }
            bundle.putLong("trigger_timeout", property.triggerTimeout);
            bundle.putLong("time_to_live", property.timeToLive);
            bundle.putLong("triggered_timestamp", property.triggeredTimestamp);
            bundles.add(bundle);
        }
        return bundles;
    }

    final void sendResult(BundleReceiver receiver, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        sendBundle(receiver, bundle);
    }

    final void sendResult(BundleReceiver receiver, byte[] value) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", value);
        sendBundle(receiver, bundle);
    }

    final void sendResult(BundleReceiver receiver, ArrayList<Bundle> value) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("r", value);
        sendBundle(receiver, bundle);
    }

    /**
     * All three sendResult overloads route here, so a receiver that throws a RuntimeException only
     * produces a warning and never breaks the calling engine code.
     */
    final void sendBundle(BundleReceiver receiver, Bundle bundle) {
        try {
            receiver.onResult(bundle);
        } catch (RuntimeException e) {
            host.getLogger().warn().log("Error returning result to the client", e);
        }
    }
}

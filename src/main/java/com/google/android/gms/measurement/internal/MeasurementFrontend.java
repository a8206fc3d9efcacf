package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;
import app.measurement.ConsentSettings;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's frontend: what the app asks for (events, user properties, conditional user
 * properties, consent, app instance id) is checked here on the worker thread and handed to the
 * measurement service through the service client.
 */
public final class MeasurementFrontend extends HostComponent {
    private final List<EngineEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String appInstanceId;
    private ConsentSettings consent;

    MeasurementFrontend(MeasurementHost host) {
        super(host);
    }

    /**
     * Logs an event; from any thread, the work runs on the worker.
     */
    public final void logEvent(String origin, String name, long timestamp, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        host.getScheduler().runOnWorker(() -> logEventOnWorker(origin == null ? "app" : origin, name, timestamp, copy));
    }

    private void logEventOnWorker(String origin, String name, long timestamp, Bundle params) {
        checkOnWorkerThread();
        if (!host.isMeasurementEnabled()) {
            host.getLogger().debug().log("Event not sent since app measurement is disabled. name", name);
            return;
        }
        if (!isValidName(name)) {
            host.getLogger().error().log("Invalid event name. Event will not be logged. name", name);
            return;
        }
        MeasurementUtils.putScreenParams(host.getScreenTracker().getCurrentScreen(false), params, false);
        for (EngineEventListener listener : this.listeners) {
            listener.onEvent(origin, name, new Bundle(params), timestamp);
        }
        host.getLogger().debug().log("Logging event. origin, name", origin, name);
        host.getServiceClient().logEvent(new EventParcel(name, new EventParams(params), origin, timestamp));
    }

    /**
     * Names are 1 to 40 letters, digits and underscores, starting with a letter or, for the
     * engine's own names, an underscore.
     */
    private static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name) || name.length() > 40 || !(Character.isLetter(name.charAt(0)) || name.charAt(0) == '_')) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_')) {
                return false;
            }
        }
        return true;
    }

    public final void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    final void addListener(EngineEventListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    final void removeListener(EngineEventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Sets a user property; a null value clears it.
     */
    public final void setUserProperty(String origin, String name, Object value, long timestamp) {
        host.getScheduler().runOnWorker(() -> {
            checkOnWorkerThread();
            if (!isValidName(name) || name.length() > 24) {
                host.getLogger().error().log("Invalid user property name. name", name);
                return;
            }
            if (value instanceof String && ((String) value).length() > 100) {
                host.getLogger().error().log("User property value is too long. name, length", name, ((String) value).length());
                return;
            }
            host.getServiceClient().setUserProperty(new UserAttributeParcel(name, timestamp, value, origin == null ? "app" : origin));
        });
    }


    /**
     * Sets a conditional user property from its bundle; a null value clears it.
     */
    public final void setConditionalUserProperty(Bundle property, long timestamp) {
        Bundle copy = new Bundle(property);
        host.getScheduler().runOnWorker(() -> {
            checkOnWorkerThread();
            String name = copy.getString("name");
            if (!isValidName(name)) {
                host.getLogger().error().log("Invalid conditional user property name. name", name);
                return;
            }
            String origin = copy.getString("origin", "app");
            long created = copy.getLong("creation_timestamp", timestamp);
            String trigger = copy.getString("trigger_event_name");
            ConditionalUserPropertyParcel conditional = new ConditionalUserPropertyParcel(host.getAppIdentity().getAppId(), origin, new UserAttributeParcel(name, created, copy.get("value"), origin),
                    created, TextUtils.isEmpty(trigger), trigger, copy.getLong("trigger_timeout"), copy.getLong("time_to_live"), 0L);
            host.getServiceClient().setConditionalUserProperty(conditional);
        });
    }

    /**
     * Clears a conditional user property: it is sent with no value.
     */
    public final void clearConditionalUserProperty(String name, String origin, long timestamp) {
        host.getScheduler().runOnWorker(() -> host.getServiceClient().setConditionalUserProperty(new ConditionalUserPropertyParcel(host.getAppIdentity().getAppId(), origin,
                new UserAttributeParcel(name, timestamp, null, origin), timestamp, false, null, 0L, 0L, 0L)));
    }

    public final void getConditionalUserProperties(com.google.android.gms.internal.measurement.BundleReceiver receiver, String origin, String prefix) {
        host.getScheduler().runOnWorker(() -> host.getServiceClient().getConditionalUserProperties(receiver, origin, prefix));
    }

    /**
     * The app instance id: the cached one when there is one, else from the service.
     */
    public final void getAppInstanceId(com.google.android.gms.internal.measurement.BundleReceiver receiver) {
        String cached = this.appInstanceId;
        if (cached != null) {
            host.getUtils().sendResult(receiver, cached);
            return;
        }
        host.getScheduler().runOnWorker(() -> host.getServiceClient().getAppInstanceId(receiver));
    }

    /**
     * Applies consent from the app (ad_storage, analytics_storage: granted or denied). Denying
     * analytics storage resets the analytics data; granting it again sends the consent at once.
     */
    public final void setConsent(Bundle consent, int source, long timestamp) {
        String invalid = ConsentSettings.findInvalidValue(consent);
        if (invalid != null) {
            host.getLogger().warn().log("Ignoring invalid consent setting", invalid);
        }
        ConsentSettings incoming = ConsentSettings.fromBundle(consent);
        host.getScheduler().runOnWorker(() -> {
            ConsentSettings current = getConsent();
            ConsentSettings merged = incoming.withFallback(current);
            long id = host.getClock().currentTimeMillis();
            if (!merged.isAnalyticsStorageAllowed() && current.isAnalyticsStorageAllowed()) {
                new ConsentDenyRunnable(this, merged, timestamp, source, id, true).run();
            } else if (merged.isAnalyticsStorageAllowed() && !current.isAnalyticsStorageAllowed()) {
                new ConsentGrantRunnable(this, merged, source, id, true).run();
            } else {
                new ConsentApplyRunnable(this, merged, source, id, false).run();
            }
        });
    }

    private ConsentSettings getConsent() {
        if (this.consent == null) {
            this.consent = host.getPreferences().getConsent();
        }
        return this.consent;
    }

    final void updateConsent(ConsentSettings consent) {
        checkOnWorkerThread();
        this.consent = consent;
    }

    /**
     * Stores the consent when its source ranks high enough; clears the app instance id when told
     * to, and sends the consent to the service when told to or when it changed.
     */
    static void storeConsent(MeasurementFrontend frontend, ConsentSettings consent, int source, long id, boolean clearInstanceId, boolean send) {
        frontend.checkOnWorkerThread();
        MeasurementHost host = frontend.host;
        ConsentSettings stored = host.getPreferences().getConsent();
        if (!host.getPreferences().setConsent(consent, source)) {
            host.getLogger().info().log("Lower precedence consent source ignored, proposed source", source);
            return;
        }
        host.getLogger().debug().log("Setting consent, id", consent, id);
        if (clearInstanceId) {
            frontend.setAppInstanceId(null);
            host.getPreferences().appInstanceId.set(null);
        }
        if (send || !stored.equals(consent)) {
            host.getServiceClient().sendConsent();
        }
    }

    /**
     * Resets the analytics data: the app instance id is dropped here and in the service.
     */
    final void resetAnalyticsData(long timestamp, boolean resetSession) {
        checkOnWorkerThread();
        host.getLogger().debug().log("Resetting analytics data, time", timestamp);
        setAppInstanceId(null);
        host.getPreferences().appInstanceId.set(null);
        if (resetSession) {
            host.getPreferences().lastSessionActivity.set(0L);
        }
        host.getServiceClient().resetAnalyticsData();
    }


}

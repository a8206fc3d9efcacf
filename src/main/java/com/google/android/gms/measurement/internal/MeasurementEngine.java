/*
 * Keeps each app's measurement data and pushes it to a server in batches. Most entry points first
 * call ensureStarted, which checks the worker thread, then refresh the app's record from the
 * incoming AppMetadata, and then read or write MeasurementStore. storeEvent can schedule the
 * upload alarm; upload takes the first app with events, builds a JSON batch, posts it on the
 * network thread and returns to the worker in onUploadDone. On success, onUploadDone deletes the
 * sent rows and chains another upload; on failure it sets a backoff. Runnables queued by
 * runAfterUpload run once an upload attempt ends or finds nothing to send.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import app.measurement.ConsentSettings;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The measurement service's engine: it keeps the apps' events, user properties and conditional
 * user properties in the store and uploads the events. The upload goes to the URL set by the
 * system property measurement.upload.url; without it nothing is uploaded.
 */
public class MeasurementEngine {
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built engine published by
     * another thread.
     */
    private static volatile MeasurementEngine instance;

    private final MeasurementHost host;
    private final MeasurementStore store;
    private final AppRecords appRecords;
    private final UploadAlarm uploadAlarm;
    private final AdIdTracker adIdTracker;
    /**
     * Filled by runAfterUpload and drained by runWaitingForUpload; both are reached only after
     * ensureStarted has checked the worker thread.
     */
    private final List<Runnable> waitingForUpload = new ArrayList<>();
    /**
     * Only gates the one-time start log; nothing else reads it.
     */
    private boolean started;
    /**
     * True from the moment the request goes to the network thread until onUploadDone runs on the
     * worker; a second upload call sees it and returns early.
     */
    private boolean uploading;

    /**
     * Builds the engine's parts but does not start the engine; ensureStarted does that on first
     * use.
     */
    private MeasurementEngine(MeasurementHost host) {
        this.host = host;
        this.store = new MeasurementStore(this);
        this.appRecords = new AppRecords(this);
        this.uploadAlarm = new UploadAlarm(this);
        this.adIdTracker = new AdIdTracker(host);
    }

    /**
     * The engine of the host of this context's application.
     */
    public static MeasurementEngine getInstance(Context context) {
        MeasurementHost host = MeasurementHost.getInstance(context, null, null);
        MeasurementEngine engine = instance;
        // The cached engine is reused only while it belongs to the same host; if getInstance
        // returns a different host, a new engine replaces the old one.
        if (engine == null || engine.host != host) {
            synchronized (MeasurementEngine.class) {
                // Checked again under the lock so two threads that both saw a stale or missing
                // instance create only one engine.
                if (instance == null || instance.host != host) {
                    instance = new MeasurementEngine(host);
                }
                engine = instance;
            }
        }
        return engine;
    }

    public final MeasurementHost getHost() {
        return this.host;
    }

    public final Scheduler getScheduler() {
        return this.host.getScheduler();
    }

    public final EngineConfig getConfig() {
        return this.host.getConfig();
    }

    final MeasurementStore getStore() {
        return this.store;
    }

    final AppRecords getLookup() {
        return this.appRecords;
    }

    /**
     * Checks that the engine runs on the worker thread and starts it the first time.
     */
    public final void ensureStarted() {
        // The thread check runs on every call, not just the first, so every caller of
        // ensureStarted is checked.
        getScheduler().checkOnWorkerThread();
        if (!this.started) {
            this.started = true;
            this.host.getLogger().debug().log("Measurement service engine started");
        }
    }

    /**
     * Runs the runnable once the next upload is over.
     */
    public final void runAfterUpload(Runnable runnable) {
        ensureStarted();
        // Adding does not start an upload; the runnable runs only when a later upload() call ends
        // or finds nothing to send.
        this.waitingForUpload.add(runnable);
    }

    private void runWaitingForUpload() {
        // Copied and cleared before running, so a runnable that calls runAfterUpload again is kept
        // for the next upload and does not change the list being looped over.
        List<Runnable> waiting = new ArrayList<>(this.waitingForUpload);
        this.waitingForUpload.clear();
        for (Runnable runnable : waiting) {
            runnable.run();
        }
    }

    /**
     * Brings the app's record up to date with the app info; says whether the app collects.
     */
    private AppRecord updateAppRecord(AppMetadata app) {
        AppRecord record = this.appRecords.get(app.packageName);
        record.setGmpAppId(app.gmpAppId);
        record.setAppVersion(app.appVersion);
        record.setMeasurementEnabled(app.measurementEnabled);
        // A null consent keeps the stored one unchanged.
        if (app.consent != null) {
            ConsentSettings previous = ConsentSettings.fromGcsString(record.getConsent());
            ConsentSettings consent = ConsentSettings.fromGcsString(app.consent);
            record.setConsent(app.consent);
            // Only a change from allowed to denied analytics storage clears the app instance id;
            // denied to allowed leaves it as it is.
            if (previous.isAnalyticsStorageAllowed() && !consent.isAnalyticsStorageAllowed()) {
                record.setAppInstanceId(null);
            }
        }
        // Saved before any caller checks measurementEnabled, so metadata changes are kept even
        // when the event is dropped.
        this.appRecords.saveIfChanged(record);
        return record;
    }

    final void handleAppMetadata(AppMetadata app) {
        ensureStarted();
        updateAppRecord(app);
    }

    /**
     * Stores an event of the app with the app's default parameters under its own, and activates
     * the conditional user properties it triggers; the upload is then scheduled.
     */
    final void storeEvent(EventParcel event, AppMetadata app) {
        ensureStarted();
        AppRecord record = updateAppRecord(app);
        if (!app.measurementEnabled) {
            this.host.getLogger().debug().log("App measurement disabled; event not stored. appId", MeasurementLogger.safe(app.packageName));
            return;
        }
        Bundle params = new Bundle();
        String defaults = record.getDefaultParams();
        // If the stored defaults fail to parse, the error is logged and the event is still stored
        // with its own parameters.
        if (defaults != null) {
            try {
                JSONObject object = new JSONObject(defaults);
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.putString(key, object.getString(key));
                }
            } catch (JSONException e) {
                this.host.getLogger().error().log("Failed to read default event parameters", e);
            }
        }
        // Applied after the defaults, so an event parameter with the same key wins; defaults
        // {"a":"1"} and an event with a=2 store a=2.
        params.putAll(event.params.toBundle());
        this.store.insertEvent(app.packageName, event, params);
        this.host.getLogger().debug().log("Event stored. appId, name", MeasurementLogger.safe(app.packageName), event.name);
        for (ConditionalUserPropertyParcel conditional : this.store.getConditionalProperties(app.packageName)) {
            // Only inactive properties whose trigger name equals this event's name are activated;
            // each takes the event's timestamp, and its user property is set at once.
            if (!conditional.active && event.name.equals(conditional.triggerEventName)) {
                conditional.active = true;
                conditional.triggeredTimestamp = event.timestamp;
                this.store.saveConditionalProperty(conditional);
                this.store.setUserProperty(app.packageName, conditional.property);
            }
        }
        // The alarm is scheduled only when the upload URL property is set, with the app's
        // UPLOAD_DELAY.
        if (System.getProperty("measurement.upload.url") != null) {
            this.uploadAlarm.schedule(getConfig().getLong(app.packageName, Flags.UPLOAD_DELAY));
        }
    }

    /**
     * Keeps the app's default event parameters (string values).
     */
    final void setDefaultEventParams(Bundle params, AppMetadata app) {
        ensureStarted();
        AppRecord record = updateAppRecord(app);
        JSONObject object = new JSONObject();
        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Null values are skipped and the others are stored as strings through
                // String.valueOf.
                if (value != null) {
                    object.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            // On failure the method returns before saving, so the old defaults stay, though
            // updateAppRecord has already saved the metadata.
            this.host.getLogger().error().log("Failed to keep default event parameters", e);
            return;
        }
        // An empty bundle clears the defaults; a bundle with only null values stores "{}" instead.
        record.setDefaultParams(params.isEmpty() ? null : object.toString());
        this.appRecords.saveIfChanged(record);
    }

    /**
     * Sets (or with a null value deletes) a user property of the app, up to the most allowed.
     */
    final void setUserProperty(UserAttributeParcel property, AppMetadata app) {
        ensureStarted();
        updateAppRecord(app);
        // A null value is a deletion, so the limit does not apply to it.
        if (property.getValue() != null) {
            int max = getConfig().getInt(app.packageName, Flags.MAX_USER_PROPERTIES);
            boolean known = false;
            List<UserAttributeParcel> existing = this.store.getUserProperties(app.packageName);
            for (UserAttributeParcel other : existing) {
                known |= other.name.equals(property.name);
            }
            // The limit applies only to new names without a leading "_"; with max 25 and 25
            // stored, a new name "x" is rejected, but an update to a stored name or a new "_x" is
            // accepted.
            if (!known && !property.name.startsWith("_") && existing.size() >= max) {
                this.host.getLogger().error().log("Too many user properties. appId, name", MeasurementLogger.safe(app.packageName), property.name);
                return;
            }
        }
        this.store.setUserProperty(app.packageName, property);
    }

    /**
     * The app's user properties whose names start with the prefix; the engine's own (starting
     * with "_") only when asked.
     */
    final List<UserAttributeParcel> getUserProperties(String appId, String prefix, boolean includeInternal) {
        ensureStarted();
        List<UserAttributeParcel> properties = new ArrayList<>();
        for (UserAttributeParcel property : this.store.getUserProperties(appId)) {
            // A null prefix matches every name; internal "_" names pass only when includeInternal
            // is true.
            if ((includeInternal || !property.name.startsWith("_")) && (prefix == null || property.name.startsWith(prefix))) {
                properties.add(property);
            }
        }
        return properties;
    }

    /**
     * The app's conditional user properties whose names start with the prefix.
     */
    final List<ConditionalUserPropertyParcel> getConditionalUserProperties(String appId, String prefix) {
        ensureStarted();
        List<ConditionalUserPropertyParcel> properties = new ArrayList<>();
        for (ConditionalUserPropertyParcel property : this.store.getConditionalProperties(appId)) {
            if (prefix == null || property.property.name.startsWith(prefix)) {
                properties.add(property);
            }
        }
        return properties;
    }

    private static String appIdOf(ConditionalUserPropertyParcel property, AppMetadata app) {
        // The property's own appId wins when it is non-empty; otherwise the calling app's package
        // name is used.
        return !TextUtils.isEmpty(property.appId) ? property.appId : app.packageName;
    }

    /**
     * Clears a conditional user property; when it was active its user property goes too.
     */
    public final void clearConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata app) {
        String appId = appIdOf(property, app);
        String name = property.property.name;
        for (ConditionalUserPropertyParcel stored : this.store.getConditionalProperties(appId)) {
            // For each stored entry with this name that is active, its user property is written
            // again with a null value before the conditional entry is deleted.
            if (stored.property.name.equals(name) && stored.active) {
                this.store.setUserProperty(appId, new UserAttributeParcel(name, property.creationTimestamp, null, property.origin));
            }
        }
        this.store.deleteConditionalProperty(appId, name);
    }

    /**
     * Sets a conditional user property; without a trigger event it is active at once and its user
     * property is set.
     */
    public final void setConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadata app) {
        String appId = appIdOf(property, app);
        // The entry is active at once only when the trigger event name is empty; otherwise it
        // waits for storeEvent to see a matching event.
        ConditionalUserPropertyParcel stored = new ConditionalUserPropertyParcel(appId, property.origin, property.property, property.creationTimestamp,
                TextUtils.isEmpty(property.triggerEventName), property.triggerEventName, property.triggerTimeout, property.timeToLive, 0L);
        if (stored.active) {
            // An entry active from the start takes its creation time as its trigger time.
            stored.triggeredTimestamp = property.creationTimestamp;
            this.store.setUserProperty(appId, property.property);
        }
        this.store.saveConditionalProperty(stored);
    }

    /**
     * Resets the app's analytics data: its stored data goes and it gets a new app instance id.
     */
    final void resetAnalyticsData(AppMetadata app) {
        // The stored data is deleted first, then the instance id is cleared so the app gets a new
        // one.
        this.store.deleteAppData(app.packageName);
        AppRecord record = this.appRecords.get(app.packageName);
        record.setAppInstanceId(null);
        this.appRecords.saveIfChanged(record);
        this.host.getLogger().debug().log("Reset analytics data. appId", MeasurementLogger.safe(app.packageName));
    }

    /**
     * One event as the bytes of its JSON.
     */
    final byte[] exportEvent(EventParcel event, String appId) {
        // Returns null when the JSON cannot be built, so callers must handle a missing result.
        try {
            JSONObject object = toJson(StoredEvent.fromParcel(event));
            object.put("app_id", appId);
            return object.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            this.host.getLogger().error().log("Failed to export event", e);
            return null;
        }
    }

    /**
     * Parameter values are put as they come from the bundle, without conversion.
     */
    private static JSONObject toJson(StoredEvent event) throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : event.params.keySet()) {
            params.put(key, event.params.get(key));
        }
        return new JSONObject().put("name", event.name).put("origin", event.origin).put("timestamp", event.timestamp).put("params", params);
    }

    /**
     * Uploads the waiting events of one app (the oldest, up to the most per upload) on the
     * network thread; on success they are deleted, on failure the upload backs off.
     */
    public final void upload() {
        ensureStarted();
        // Waiters are not run here; they stay queued until the upload already in flight ends.
        if (this.uploading) {
            this.host.getLogger().debug().log("Upload already in progress");
            return;
        }
        // The alarm is canceled even when this call then finds nothing to send.
        this.uploadAlarm.cancel();
        String url = System.getProperty("measurement.upload.url");
        List<String> apps = this.store.getAppsWithEvents();
        long now = this.host.getClock().currentTimeMillis();
        // Skipped without a URL, without waiting events, or during backoff; with a backoff time of
        // 1000 and now 900 nothing is sent and the waiters run.
        if (url == null || apps.isEmpty() || now < this.adIdTracker.backoffTime.get()) {
            this.host.getLogger().debug().log("Nothing to upload or uploading off. url set", url != null);
            runWaitingForUpload();
            return;
        }
        // Only the first app is sent in each pass; the others follow through the chained upload in
        // onUploadDone.
        String appId = apps.get(0);
        List<Pair<Long, StoredEvent>> events = this.store.getEvents(appId, getConfig().getInt(appId, Flags.MAX_EVENTS_PER_BUNDLE));
        byte[] body;
        // Filled by buildBatch with the sent rows' ids, so onUploadDone deletes exactly those
        // rows.
        List<Long> rowIds = new ArrayList<>();
        try {
            body = buildBatch(appId, events, rowIds, now).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            this.host.getLogger().error().log("Failed to build the upload", e);
            runWaitingForUpload();
            return;
        }
        // Set only after the batch is built; a build failure leaves uploading false.
        this.uploading = true;
        this.adIdTracker.lastUploadAttemptTime.set(now);
        getScheduler().runOnNetwork(() -> {
            int code = post(url, body);
            // The result goes back to the worker so onUploadDone changes engine state only on that
            // thread.
            getScheduler().runOnWorker(() -> onUploadDone(code, appId, rowIds));
        });
    }

    private JSONObject buildBatch(String appId, List<Pair<Long, StoredEvent>> events, List<Long> rowIds, long now) throws JSONException {
        AppRecord record = this.appRecords.get(appId);
        ConsentSettings consent = ConsentSettings.fromGcsString(record.getConsent());
        // The bundle index is raised and saved before the post, so a failed upload still uses up
        // an index.
        record.incrementBundleIndex();
        this.appRecords.saveIfChanged(record);
        DeviceInfo device = this.host.getDeviceInfo();
        JSONObject batch = new JSONObject()
                .put("app_id", appId)
                .put("gmp_app_id", record.getGmpAppId())
                .put("app_version", record.getAppVersion())
                .put("bundle_index", record.getBundleIndex())
                .put("upload_timestamp", now)
                .put("timezone_offset_minutes", device.getTimeZoneOffsetMinutes())
                .put("locale", device.getLocale());
        // The app instance id is sent only when analytics storage is allowed.
        if (consent.isAnalyticsStorageAllowed()) {
            batch.put("app_instance_id", this.appRecords.lookup(appId));
        }
        Pair<String, Boolean> adId = this.adIdTracker.getAdvertisingIdIfAllowed(appId, consent);
        // The ad id fields are added only when an id is present.
        if (!TextUtils.isEmpty(adId.first)) {
            batch.put("resettable_device_id", adId.first).put("limited_ad_tracking", adId.second);
        }
        JSONArray properties = new JSONArray();
        for (UserAttributeParcel property : this.store.getUserProperties(appId)) {
            // Every stored user property is sent, including the internal "_" ones.
            properties.put(new JSONObject().put("name", property.name).put("value", property.getValue()).put("set_timestamp", property.setTimestamp));
        }
        batch.put("user_properties", properties);
        JSONArray array = new JSONArray();
        for (Pair<Long, StoredEvent> event : events) {
            rowIds.add(event.first);
            array.put(toJson(event.second));
        }
        return batch.put("events", array);
    }

    /**
     * Posts the body; gives the response code, or -1 when the request failed.
     */
    private int post(String url, byte[] body) {
        // Blocking network I/O is allowed only on the network thread.
        getScheduler().checkOnNetworkThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            // The connect timeout is 60000 ms and the read timeout 61000 ms.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The length is known in advance, so the body is streamed without buffering.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Codes below 400 read the normal stream and others the error stream; a null stream is
            // skipped.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[1024];
                while (in != null && in.read(buffer) != -1) {
                    // The answer is read to its end so the connection can be reused; its content is not used.
                }
            }
            return code;
        } catch (IOException e) {
            this.host.getLogger().warn().log("Network upload failed", e);
            // The value -1 falls into the failure branch of onUploadDone and starts a backoff.
            return -1;
        } finally {
            if (connection != null) {
                // Runs on both success and failure, releasing the connection.
                connection.disconnect();
            }
        }
    }

    private void onUploadDone(int code, String appId, List<Long> rowIds) {
        ensureStarted();
        this.uploading = false;
        long now = this.host.getClock().currentTimeMillis();
        // Only 2xx counts as success; redirects and errors all back off.
        if (code >= 200 && code < 300) {
            this.store.deleteEvents(rowIds);
            this.adIdTracker.lastUploadTime.set(now);
            // A success clears any backoff, so the next upload is not delayed.
            this.adIdTracker.backoffTime.set(0L);
            this.host.getLogger().debug().log("Successful upload. appId, events", MeasurementLogger.safe(appId), rowIds.size());
            if (!this.store.getAppsWithEvents().isEmpty()) {
                // The chained upload will drain the waiters itself, so this path returns before
                // runWaitingForUpload.
                upload();
                return;
            }
        } else {
            // With now 10000 and a period of 60000, uploads are skipped until time 70000.
            this.adIdTracker.backoffTime.set(now + getConfig().getLong(appId, Flags.UPLOAD_BACKOFF_PERIOD));
            this.host.getLogger().warn().log("Network upload failed. Will retry later. appId, code", MeasurementLogger.safe(appId), code);
        }
        // Runs after a failure or when no events are left, releasing everything queued by
        // runAfterUpload.
        runWaitingForUpload();
    }
}

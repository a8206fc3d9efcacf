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
    private static volatile MeasurementEngine OooOoo;

    private final MeasurementHost OooO00o;
    private final MeasurementStore OooO0O0;
    private final AppRecords OooO0OO;
    private final UploadAlarm OooO0Oo;
    private final AdIdTracker OooO0o0;
    private final List<Runnable> OooO0o = new ArrayList<>();
    private boolean OooO0oO;
    private boolean OooO0oo;

    private MeasurementEngine(MeasurementHost host) {
        this.OooO00o = host;
        this.OooO0O0 = new MeasurementStore(this);
        this.OooO0OO = new AppRecords(this);
        this.OooO0Oo = new UploadAlarm(this);
        this.OooO0o0 = new AdIdTracker(host);
    }

    /**
     * The engine of the host of this context's application.
     */
    public static MeasurementEngine OooooOO(Context context) {
        MeasurementHost host = MeasurementHost.getInstance(context, null, null);
        MeasurementEngine engine = OooOoo;
        if (engine == null || engine.OooO00o != host) {
            synchronized (MeasurementEngine.class) {
                if (OooOoo == null || OooOoo.OooO00o != host) {
                    OooOoo = new MeasurementEngine(host);
                }
                engine = OooOoo;
            }
        }
        return engine;
    }

    public final MeasurementHost Ooooo00() {
        return this.OooO00o;
    }

    public final Scheduler OooO0O0() {
        return this.OooO00o.getScheduler();
    }

    public final EngineConfig OoooO() {
        return this.OooO00o.getConfig();
    }

    final MeasurementStore OoooOO0() {
        return this.OooO0O0;
    }

    final AppRecords getLookup() {
        return this.OooO0OO;
    }

    /**
     * Checks that the engine runs on the worker thread and starts it the first time.
     */
    public final void OooO00o() {
        OooO0O0().checkOnWorkerThread();
        if (!this.OooO0oO) {
            this.OooO0oO = true;
            this.OooO00o.getLogger().debug().log("Measurement service engine started");
        }
    }

    /**
     * Runs the runnable once the next upload is over.
     */
    public final void o0OoOo0(Runnable runnable) {
        OooO00o();
        this.OooO0o.add(runnable);
    }

    private void Oooo000() {
        List<Runnable> waiting = new ArrayList<>(this.OooO0o);
        this.OooO0o.clear();
        for (Runnable runnable : waiting) {
            runnable.run();
        }
    }

    /**
     * Brings the app's record up to date with the app info; says whether the app collects.
     */
    private AppRecord OooOoo0(AppMetadata app) {
        AppRecord record = this.OooO0OO.OooOOO0(app.OooOO0);
        record.Oooo00o(app.OooOO0O);
        record.OooOo0o(app.OooOO0o);
        record.Oooo00O(app.OooOOO0);
        if (app.OooOOO != null) {
            ConsentSettings previous = ConsentSettings.fromGcsString(record.Oooooo());
            ConsentSettings consent = ConsentSettings.fromGcsString(app.OooOOO);
            record.OooOO0O(app.OooOOO);
            if (previous.isAnalyticsStorageAllowed() && !consent.isAnalyticsStorageAllowed()) {
                record.OooO(null);
            }
        }
        this.OooO0OO.OooOOOO(record);
        return record;
    }

    final void OooOoOo(AppMetadata app) {
        OooO00o();
        OooOoo0(app);
    }

    /**
     * Stores an event of the app with the app's default parameters under its own, and activates
     * the conditional user properties it triggers; the upload is then scheduled.
     */
    final void OooOooo(EventParcel event, AppMetadata app) {
        OooO00o();
        AppRecord record = OooOoo0(app);
        if (!app.OooOOO0) {
            this.OooO00o.getLogger().debug().log("App measurement disabled; event not stored. appId", MeasurementLogger.safe(app.OooOO0));
            return;
        }
        Bundle params = new Bundle();
        String defaults = record.Ooooooo();
        if (defaults != null) {
            try {
                JSONObject object = new JSONObject(defaults);
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.putString(key, object.getString(key));
                }
            } catch (JSONException e) {
                this.OooO00o.getLogger().error().log("Failed to read default event parameters", e);
            }
        }
        params.putAll(event.OooOO0O.OooOOOo());
        this.OooO0O0.OooOOo0(app.OooOO0, event, params);
        this.OooO00o.getLogger().debug().log("Event stored. appId, name", MeasurementLogger.safe(app.OooOO0), event.OooOO0);
        for (ConditionalUserPropertyParcel conditional : this.OooO0O0.OooOoO0(app.OooOO0)) {
            if (!conditional.OooOOO && event.OooOO0.equals(conditional.OooOOOO)) {
                conditional.OooOOO = true;
                conditional.OooOOo = event.OooOOO0;
                this.OooO0O0.OooOo0o(conditional);
                this.OooO0O0.OooOo0(app.OooOO0, conditional.OooOO0o);
            }
        }
        if (System.getProperty("measurement.upload.url") != null) {
            this.OooO0Oo.OooOOOo(OoooO().getLong(app.OooOO0, Flags.UPLOAD_DELAY));
        }
    }

    /**
     * Keeps the app's default event parameters (string values).
     */
    final void OooOo0o(Bundle params, AppMetadata app) {
        OooO00o();
        AppRecord record = OooOoo0(app);
        JSONObject object = new JSONObject();
        try {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    object.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            this.OooO00o.getLogger().error().log("Failed to keep default event parameters", e);
            return;
        }
        record.OooOo(params.isEmpty() ? null : object.toString());
        this.OooO0OO.OooOOOO(record);
    }

    /**
     * Sets (or with a null value deletes) a user property of the app, up to the most allowed.
     */
    final void OooOooO(UserAttributeParcel property, AppMetadata app) {
        OooO00o();
        OooOoo0(app);
        if (property.OooOO0() != null) {
            int max = OoooO().getInt(app.OooOO0, Flags.MAX_USER_PROPERTIES);
            boolean known = false;
            List<UserAttributeParcel> existing = this.OooO0O0.OooOo0O(app.OooOO0);
            for (UserAttributeParcel other : existing) {
                known |= other.OooOO0O.equals(property.OooOO0O);
            }
            if (!known && !property.OooOO0O.startsWith("_") && existing.size() >= max) {
                this.OooO00o.getLogger().error().log("Too many user properties. appId, name", MeasurementLogger.safe(app.OooOO0), property.OooOO0O);
                return;
            }
        }
        this.OooO0O0.OooOo0(app.OooOO0, property);
    }

    /**
     * The app's user properties whose names start with the prefix; the engine's own (starting
     * with "_") only when asked.
     */
    final List<UserAttributeParcel> OooOOOo(String appId, String prefix, boolean includeInternal) {
        OooO00o();
        List<UserAttributeParcel> properties = new ArrayList<>();
        for (UserAttributeParcel property : this.OooO0O0.OooOo0O(appId)) {
            if ((includeInternal || !property.OooOO0O.startsWith("_")) && (prefix == null || property.OooOO0O.startsWith(prefix))) {
                properties.add(property);
            }
        }
        return properties;
    }

    /**
     * The app's conditional user properties whose names start with the prefix.
     */
    final List<ConditionalUserPropertyParcel> OooOOo0(String appId, String prefix) {
        OooO00o();
        List<ConditionalUserPropertyParcel> properties = new ArrayList<>();
        for (ConditionalUserPropertyParcel property : this.OooO0O0.OooOoO0(appId)) {
            if (prefix == null || property.OooOO0o.OooOO0O.startsWith(prefix)) {
                properties.add(property);
            }
        }
        return properties;
    }

    private static String OooOOO(ConditionalUserPropertyParcel property, AppMetadata app) {
        return !TextUtils.isEmpty(property.OooOO0) ? property.OooOO0 : app.OooOO0;
    }

    /**
     * Clears a conditional user property; when it was active its user property goes too.
     */
    public final void OooOOoo(ConditionalUserPropertyParcel property, AppMetadata app) {
        String appId = OooOOO(property, app);
        String name = property.OooOO0o.OooOO0O;
        for (ConditionalUserPropertyParcel stored : this.OooO0O0.OooOoO0(appId)) {
            if (stored.OooOO0o.OooOO0O.equals(name) && stored.OooOOO) {
                this.OooO0O0.OooOo0(appId, new UserAttributeParcel(name, property.OooOOO0, null, property.OooOO0O));
            }
        }
        this.OooO0O0.OooOo(appId, name);
    }

    /**
     * Sets a conditional user property; without a trigger event it is active at once and its user
     * property is set.
     */
    public final void OooOo(ConditionalUserPropertyParcel property, AppMetadata app) {
        String appId = OooOOO(property, app);
        ConditionalUserPropertyParcel stored = new ConditionalUserPropertyParcel(appId, property.OooOO0O, property.OooOO0o, property.OooOOO0,
                TextUtils.isEmpty(property.OooOOOO), property.OooOOOO, property.OooOOOo, property.OooOOo0, 0L);
        if (stored.OooOOO) {
            stored.OooOOo = property.OooOOO0;
            this.OooO0O0.OooOo0(appId, property.OooOO0o);
        }
        this.OooO0O0.OooOo0o(stored);
    }

    /**
     * Resets the app's analytics data: its stored data goes and it gets a new app instance id.
     */
    final void dispatchTask(AppMetadata app) {
        this.OooO0O0.OooOoO(app.OooOO0);
        AppRecord record = this.OooO0OO.OooOOO0(app.OooOO0);
        record.OooO(null);
        this.OooO0OO.OooOOOO(record);
        this.OooO00o.getLogger().debug().log("Reset analytics data. appId", MeasurementLogger.safe(app.OooOO0));
    }

    /**
     * One event as the bytes of its JSON.
     */
    final byte[] OooOOO0(EventParcel event, String appId) {
        try {
            JSONObject object = OooO00o(StoredEvent.OooO0O0(event));
            object.put("app_id", appId);
            return object.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            this.OooO00o.getLogger().error().log("Failed to export event", e);
            return null;
        }
    }

    private static JSONObject OooO00o(StoredEvent event) throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : event.OooO0Oo.keySet()) {
            params.put(key, event.OooO0Oo.get(key));
        }
        return new JSONObject().put("name", event.OooO00o).put("origin", event.OooO0O0).put("timestamp", event.OooO0OO).put("params", params);
    }

    /**
     * Uploads the waiting events of one app (the oldest, up to the most per upload) on the
     * network thread; on success they are deleted, on failure the upload backs off.
     */
    public final void OooOoOO() {
        OooO00o();
        if (this.OooO0oo) {
            this.OooO00o.getLogger().debug().log("Upload already in progress");
            return;
        }
        this.OooO0Oo.OooOOO0();
        String url = System.getProperty("measurement.upload.url");
        List<String> apps = this.OooO0O0.OooOOoo();
        long now = this.OooO00o.getClock().currentTimeMillis();
        if (url == null || apps.isEmpty() || now < this.OooO0o0.backoffTime.get()) {
            this.OooO00o.getLogger().debug().log("Nothing to upload or uploading off. url set", url != null);
            Oooo000();
            return;
        }
        String appId = apps.get(0);
        List<Pair<Long, StoredEvent>> events = this.OooO0O0.OooOOo(appId, OoooO().getInt(appId, Flags.MAX_EVENTS_PER_BUNDLE));
        byte[] body;
        List<Long> rowIds = new ArrayList<>();
        try {
            body = OooO0O0(appId, events, rowIds, now).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            this.OooO00o.getLogger().error().log("Failed to build the upload", e);
            Oooo000();
            return;
        }
        this.OooO0oo = true;
        this.OooO0o0.lastUploadAttemptTime.set(now);
        OooO0O0().runOnNetwork(() -> {
            int code = OooO00o(url, body);
            OooO0O0().runOnWorker(() -> OooO00o(code, appId, rowIds));
        });
    }

    private JSONObject OooO0O0(String appId, List<Pair<Long, StoredEvent>> events, List<Long> rowIds, long now) throws JSONException {
        AppRecord record = this.OooO0OO.OooOOO0(appId);
        ConsentSettings consent = ConsentSettings.fromGcsString(record.Oooooo());
        record.OooO0o0();
        this.OooO0OO.OooOOOO(record);
        DeviceInfo device = this.OooO00o.getDeviceInfo();
        JSONObject batch = new JSONObject()
                .put("app_id", appId)
                .put("gmp_app_id", record.OooO0O0())
                .put("app_version", record.OoooooO())
                .put("bundle_index", record.OoooOoO())
                .put("upload_timestamp", now)
                .put("timezone_offset_minutes", device.getTimeZoneOffsetMinutes())
                .put("locale", device.getLocale());
        if (consent.isAnalyticsStorageAllowed()) {
            batch.put("app_instance_id", this.OooO0OO.lookup(appId));
        }
        Pair<String, Boolean> adId = this.OooO0o0.getAdvertisingIdIfAllowed(appId, consent);
        if (!TextUtils.isEmpty(adId.first)) {
            batch.put("resettable_device_id", adId.first).put("limited_ad_tracking", adId.second);
        }
        JSONArray properties = new JSONArray();
        for (UserAttributeParcel property : this.OooO0O0.OooOo0O(appId)) {
            properties.put(new JSONObject().put("name", property.OooOO0O).put("value", property.OooOO0()).put("set_timestamp", property.OooOO0o));
        }
        batch.put("user_properties", properties);
        JSONArray array = new JSONArray();
        for (Pair<Long, StoredEvent> event : events) {
            rowIds.add(event.first);
            array.put(OooO00o(event.second));
        }
        return batch.put("events", array);
    }

    /**
     * Posts the body; gives the response code, or -1 when the request failed.
     */
    private int OooO00o(String url, byte[] body) {
        OooO0O0().checkOnNetworkThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[1024];
                while (in != null && in.read(buffer) != -1) {
                    // The answer is read to its end so the connection can be reused; its content is not used.
                }
            }
            return code;
        } catch (IOException e) {
            this.OooO00o.getLogger().warn().log("Network upload failed", e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void OooO00o(int code, String appId, List<Long> rowIds) {
        OooO00o();
        this.OooO0oo = false;
        long now = this.OooO00o.getClock().currentTimeMillis();
        if (code >= 200 && code < 300) {
            this.OooO0O0.OooOo00(rowIds);
            this.OooO0o0.lastUploadTime.set(now);
            this.OooO0o0.backoffTime.set(0L);
            this.OooO00o.getLogger().debug().log("Successful upload. appId, events", MeasurementLogger.safe(appId), rowIds.size());
            if (!this.OooO0O0.OooOOoo().isEmpty()) {
                OooOoOO();
                return;
            }
        } else {
            this.OooO0o0.backoffTime.set(now + OoooO().getLong(appId, Flags.UPLOAD_BACKOFF_PERIOD));
            this.OooO00o.getLogger().warn().log("Network upload failed. Will retry later. appId, code", MeasurementLogger.safe(appId), code);
        }
        Oooo000();
    }
}

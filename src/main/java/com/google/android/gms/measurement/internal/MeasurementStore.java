/*
 * Persists per-app measurement data in a SQLite file that is opened lazily on first use through an
 * SQLiteOpenHelper. Typed values, meaning user property values and event parameters, are stored as
 * text plus a one-letter tag written by typeOf and read back by parseValue; event parameters are
 * packed into a JSON array of such triples. raw_events acts as a queue ordered by rowid:
 * insertEvent appends, getEvents reads the oldest rows with their row ids, and deleteEvents
 * removes rows by those ids. Apps, user properties and conditional properties are upserted with
 * CONFLICT_REPLACE on their keys.
 */
package com.google.android.gms.measurement.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The engine's store (SQLite): the apps, their events waiting for upload, their user properties and
 * their conditional user properties. Used on the worker thread only.
 */
final class MeasurementStore extends EngineComponent {
    /**
     * Null until the first getDatabase call; created once and reused after that.
     */
    private SQLiteOpenHelper openHelper;

    MeasurementStore(MeasurementEngine engine) {
        super(engine);
    }

    private SQLiteDatabase getDatabase() {
        checkOnWorkerThread();
        if (this.openHelper == null) {
            // Version 1 of the named file. onCreate runs only when the database does not yet exist
            // and creates all four tables.
            this.openHelper = new SQLiteOpenHelper(host.getContext(), "google_app_measurement.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE apps (app_id TEXT PRIMARY KEY, app_instance_id TEXT, gmp_app_id TEXT, app_version TEXT,"
                            + " consent TEXT, bundle_index INTEGER, last_upload INTEGER, measurement_enabled INTEGER, default_params TEXT)");
                    // No primary key: rows are addressed by SQLite's implicit rowid, which
                    // getEvents orders by and deleteEvents deletes by.
                    db.execSQL("CREATE TABLE raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, timestamp INTEGER NOT NULL,"
                            + " params TEXT)");
                    // The composite key (app_id, name) makes CONFLICT_REPLACE overwrite a property
                    // of the same name instead of adding a duplicate; conditional_properties uses
                    // the same key.
                    db.execSQL("CREATE TABLE user_attributes (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, set_timestamp INTEGER,"
                            + " value TEXT, type TEXT, PRIMARY KEY (app_id, name))");
                    db.execSQL("CREATE TABLE conditional_properties (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, value TEXT,"
                            + " type TEXT, creation_timestamp INTEGER, active INTEGER, trigger_event_name TEXT, trigger_timeout INTEGER,"
                            + " time_to_live INTEGER, triggered_timestamp INTEGER, PRIMARY KEY (app_id, name))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // SQLiteOpenHelper keeps the database it opened, so calling this for every query reuses
        // one connection.
        return this.openHelper.getWritableDatabase();
    }

    private static String typeOf(Object value) {
        // Long gives "l", Double gives "d", and anything else, including null, gives "s". For
        // example, 42L is tagged "l", while "abc" and null are both tagged "s".
        return value instanceof Long ? "l" : value instanceof Double ? "d" : "s";
    }

    private static Object parseValue(String type, String value) {
        if (value == null) {
            return null;
        }
        // This is the inverse of typeOf: ("l", "42") gives Long 42 and ("d", "2.5") gives Double
        // 2.5. Any other tag returns the text itself, and a null value stays null whatever the
        // tag.
        return "l".equals(type) ? (Object) Long.valueOf(value) : "d".equals(type) ? (Object) Double.valueOf(value) : value;
    }

    /**
     * Event parameters as JSON: one [name, type, value] triple each; values other than numbers
     * and strings are dropped.
     */
    static String paramsToJson(Bundle params) {
        JSONArray array = new JSONArray();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Integer, Short and Byte are widened to long, so they come back as Long. For example,
            // Integer 5 under "count" becomes ["count","l","5"].
            if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                value = ((Number) value).longValue();
            } else if (value instanceof Float) {
                // Float is widened to double and keeps its float rounding: 0.1f is stored as
                // "0.10000000149011612".
                value = ((Float) value).doubleValue();
            } else if (!(value instanceof Double || value instanceof String)) {
                // Booleans, arrays, nested bundles and null values are skipped without logging.
                continue;
            }
            array.put(new JSONArray().put(key).put(typeOf(value)).put(String.valueOf(value)));
        }
        return array.toString();
    }

    private Bundle paramsFromJson(String json) {
        Bundle params = new Bundle();
        // A null column gives an empty bundle.
        if (json == null) {
            return params;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray triple = array.getJSONArray(i);
                // The tag and text are turned back into a typed value; anything that is neither
                // Long nor Double is put as a String.
                Object value = parseValue(triple.getString(1), triple.getString(2));
                if (value instanceof Long) {
                    params.putLong(triple.getString(0), (Long) value);
                } else if (value instanceof Double) {
                    params.putDouble(triple.getString(0), (Double) value);
                } else {
                    params.putString(triple.getString(0), (String) value);
                }
            }
        } catch (JSONException e) {
            // A malformed array stops the loop here, but triples read before the error stay in the
            // returned bundle.
            host.getLogger().error().log("Failed to read event parameters", e);
        }
        return params;
    }

    final AppRecord loadApp(String appId) {
        try (Cursor c = getDatabase().rawQuery("SELECT app_instance_id, gmp_app_id, app_version, consent, bundle_index, last_upload,"
                + " measurement_enabled, default_params FROM apps WHERE app_id = ?", new String[]{appId})) {
            // No row gives null; try-with-resources closes the cursor on this early return too.
            if (!c.moveToFirst()) {
                return null;
            }
            AppRecord app = new AppRecord(host, appId);
            app.setAppInstanceId(c.getString(0));
            app.setGmpAppId(c.getString(1));
            app.setAppVersion(c.getString(2));
            app.setConsent(c.getString(3));
            app.setBundleIndex(c.getLong(4));
            app.setLastUploadTime(c.getLong(5));
            // NULL stays null (unset), 0 becomes false and any other integer becomes true.
            app.setMeasurementEnabled(c.isNull(6) ? null : c.getInt(6) != 0);
            app.setDefaultParams(c.getString(7));
            // Called after all the setters, so the record is returned in its cleared state.
            app.clearChanged();
            return app;
        }
    }

    final void saveApp(AppRecord app) {
        ContentValues values = new ContentValues();
        values.put("app_id", app.getAppId());
        values.put("app_instance_id", app.getAppInstanceId());
        values.put("gmp_app_id", app.getGmpAppId());
        values.put("app_version", app.getAppVersion());
        values.put("consent", app.getConsent());
        values.put("bundle_index", app.getBundleIndex());
        values.put("last_upload", app.getLastUploadTime());
        Boolean enabled = app.getMeasurementEnabled();
        // The tri-state value maps back as null to NULL, true to 1 and false to 0; loadApp
        // reverses this.
        values.put("measurement_enabled", enabled == null ? null : enabled ? 1 : 0);
        values.put("default_params", app.getDefaultParams());
        // REPLACE swaps the whole row keyed by app_id, so every column is rewritten from the
        // record, nulls included.
        getDatabase().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        app.clearChanged();
    }

    final void insertEvent(String appId, EventParcel event, Bundle params) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", event.name);
        values.put("origin", event.origin);
        values.put("timestamp", event.timestamp);
        values.put("params", paramsToJson(params));
        // SQLite assigns the rowid, normally one above the largest in the table, so this event
        // sorts after earlier inserts in getEvents.
        getDatabase().insert("raw_events", null, values);
    }

    /**
     * The oldest waiting events of the app, at most limit, with their row ids.
     */
    final List<Pair<Long, StoredEvent>> getEvents(String appId, int limit) {
        List<Pair<Long, StoredEvent>> events = new ArrayList<>();
        // Ascending rowid gives the oldest events first. For example, with rows 5, 7 and 9 for the
        // app and a limit of 2, the result holds (5, event) and (7, event).
        try (Cursor c = getDatabase().rawQuery("SELECT rowid, name, origin, params, timestamp FROM raw_events WHERE app_id = ?"
                + " ORDER BY rowid LIMIT ?", new String[]{appId, String.valueOf(limit)})) {
            while (c.moveToNext()) {
                // Each event is paired with its row id so those ids can be passed to deleteEvents.
                events.add(Pair.create(c.getLong(0), new StoredEvent(c.getString(1), c.getString(2), paramsFromJson(c.getString(3)), c.getLong(4))));
            }
        }
        return events;
    }

    final List<String> getAppsWithEvents() {
        List<String> apps = new ArrayList<>();
        // DISTINCT collapses an app's many events into one entry, and the apps come back sorted by
        // id.
        try (Cursor c = getDatabase().rawQuery("SELECT DISTINCT app_id FROM raw_events ORDER BY app_id", null)) {
            while (c.moveToNext()) {
                apps.add(c.getString(0));
            }
        }
        return apps;
    }

    final void deleteEvents(List<Long> rowIds) {
        SQLiteDatabase db = getDatabase();
        // All deletions commit together: if a delete throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the batch back. An empty list commits an empty transaction.
        db.beginTransaction();
        try {
            for (Long rowId : rowIds) {
                db.delete("raw_events", "rowid = ?", new String[]{String.valueOf(rowId)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores the user property; a null value deletes it.
     */
    final void setUserProperty(String appId, UserAttributeParcel property) {
        Object value = property.getValue();
        if (value == null) {
            // Deleting on a null value keeps absent properties out of the table rather than
            // storing a null value.
            getDatabase().delete("user_attributes", "app_id = ? AND name = ?", new String[]{appId, property.name});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        values.put("origin", property.origin);
        values.put("set_timestamp", property.setTimestamp);
        // The value is stored as text with its tag: Long 42 becomes value "42" with type "l".
        values.put("value", String.valueOf(value));
        values.put("type", typeOf(value));
        // Setting a property twice under the same name replaces the earlier row.
        getDatabase().insertWithOnConflict("user_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    final List<UserAttributeParcel> getUserProperties(String appId) {
        List<UserAttributeParcel> properties = new ArrayList<>();
        try (Cursor c = getDatabase().rawQuery("SELECT name, set_timestamp, type, value, origin FROM user_attributes WHERE app_id = ?"
                + " ORDER BY name", new String[]{appId})) {
            while (c.moveToNext()) {
                // Rows are sorted by name, and parseValue restores each value's Java type from its
                // tag.
                properties.add(new UserAttributeParcel(c.getString(0), c.getLong(1), parseValue(c.getString(2), c.getString(3)), c.getString(4)));
            }
        }
        return properties;
    }

    final void saveConditionalProperty(ConditionalUserPropertyParcel property) {
        Object value = property.property.getValue();
        ContentValues values = new ContentValues();
        values.put("app_id", property.appId);
        values.put("name", property.property.name);
        values.put("origin", property.origin);
        // A null value is stored as NULL; typeOf(null) tags it "s", and parseValue returns null
        // for it on read.
        values.put("value", value == null ? null : String.valueOf(value));
        values.put("type", typeOf(value));
        values.put("creation_timestamp", property.creationTimestamp);
        values.put("active", property.active ? 1 : 0);
        values.put("trigger_event_name", property.triggerEventName);
        values.put("trigger_timeout", property.triggerTimeout);
        values.put("time_to_live", property.timeToLive);
        values.put("triggered_timestamp", property.triggeredTimestamp);
        // Replaces any row with the same app id and property name.
        getDatabase().insertWithOnConflict("conditional_properties", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    final void deleteConditionalProperty(String appId, String name) {
        getDatabase().delete("conditional_properties", "app_id = ? AND name = ?", new String[]{appId, name});
    }

    final List<ConditionalUserPropertyParcel> getConditionalProperties(String appId) {
        List<ConditionalUserPropertyParcel> properties = new ArrayList<>();
        try (Cursor c = getDatabase().rawQuery("SELECT name, origin, type, value, creation_timestamp, active, trigger_event_name,"
                + " trigger_timeout, time_to_live, triggered_timestamp FROM conditional_properties WHERE app_id = ? ORDER BY name",
                new String[]{appId})) {
            while (c.moveToNext()) {
                // Column 4 (creation_timestamp) is reused as the inner property's set timestamp,
                // and column 1 (origin) fills the origin of both the property and the parcel.
                UserAttributeParcel property = new UserAttributeParcel(c.getString(0), c.getLong(4), parseValue(c.getString(2), c.getString(3)), c.getString(1));
                // The arguments follow the constructor order also used in
                // MeasurementServiceClient.clearConditionalUserProperties: app id, origin,
                // property, creation time, active, trigger name, trigger timeout, time to live and
                // triggered time.
                properties.add(new ConditionalUserPropertyParcel(appId, c.getString(1), property, c.getLong(4), c.getInt(5) != 0, c.getString(6),
                        c.getLong(7), c.getLong(8), c.getLong(9)));
            }
        }
        return properties;
    }

    /**
     * Deletes the app's events, user properties and conditional user properties.
     */
    final void deleteAppData(String appId) {
        SQLiteDatabase db = getDatabase();
        String[] args = {appId};
        // The apps row itself is kept. Each delete runs on its own, outside a transaction.
        db.delete("raw_events", "app_id = ?", args);
        db.delete("user_attributes", "app_id = ?", args);
        db.delete("conditional_properties", "app_id = ?", args);
    }
}

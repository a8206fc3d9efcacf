/*
 * Holds the per-app values that AppRecords loads from the store, caches and writes back: a fixed
 * host and appId, plus strings, longs, booleans, a tri-state Boolean and a string list, each
 * reached through its own getter and setter. Every method calls the scheduler's
 * checkOnWorkerThread before it reads or writes state. Setters compare the new value with the
 * stored one and raise the shared changed flag when they differ. AppRecords.saveIfChanged reads
 * isChanged to decide whether to call the store's saveApp, and clearChanged resets the flag
 * without touching any value.
 */
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;

import app.binder.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Record for one fixed appId. Every setter keeps changed true once any stored value changes. Only
 * clearChanged clears it, so a caller can tell whether anything changed since the last clear.
 */
final class AppRecord {
    /**
     * Source of the scheduler checked by every method and of the logger used when
     * incrementBundleIndex wraps.
     */
    private final MeasurementHost host;
    private final String appId;

    /**
     * Stored as given, an empty string included; AppRecords.lookup fills it with a dashless random
     * UUID when it reads null and analytics storage is allowed.
     */
    private String appInstanceId;
    private String gmpAppId;
    private String appVersion;
    /**
     * Read by AppRecords.lookup and parsed with ConsentSettings.fromGcsString to decide whether an
     * app instance id may be returned.
     */
    private String consent;
    /**
     * Starts false; written by Oooo000 and read by Oooo0OO.
     */
    private boolean OooOOOO;
    /**
     * Written by OooO0o, which turns an empty string into null, and read by Ooooo0o.
     */
    private String OooOOo;
    /**
     * Starts false; written by OooO0oO and read by Oooo0O0.
     */
    private boolean OooOOo0;
    /**
     * Written by OooOoo0 and read by OooO00o; OooooO0 returns it and sets it to null.
     */
    private String OooOoo;
    /**
     * Written by OooOO0 and read by Oooooo0; an empty string is kept, not turned into null.
     */
    private String OooOO0o;
    /**
     * Written by OooOOo0 and read by OoooO0.
     */
    private long OooOo;
    /**
     * Written by OooOo0 and read by o000oOoO.
     */
    private long OooOo00;
    /**
     * Null until set, so the getter can report an unset value apart from FALSE.
     */
    private Boolean measurementEnabled;
    /**
     * Written by OooOoO0, which turns an empty string into null, and read by o0OoOo0.
     */
    private String OooO0Oo;
    /**
     * Like OooO0Oo, an empty string passed to setDefaultParams is stored as null.
     */
    private String defaultParams;
    private long lastUploadTime;
    /**
     * Written by OooOo0O and read by OoooOOO; the method named Oooo000 writes OooOOOO, not this
     * field.
     */
    private long Oooo000;
    /**
     * Written by the method OooOooo and read by OoooOoo.
     */
    private long OooO0oo;
    /**
     * Written by OooOOO0 and read by Oooo0oO; the method of the same name writes OooO0oo.
     */
    private long OooOooo;
    /**
     * Written by OooOo00 and read by OoooOO0; the method OooOOO writes OooOoO instead.
     */
    private long OooOOO;
    /**
     * Written by OooOO0o and read by Oooo0o.
     */
    private long OooOO0O;
    /**
     * Written by OooO0oo and read by OooOoOO; the method OooOOOo writes OooOoO0.
     */
    private long OooOOOo;
    /**
     * Written by OooOoO and read by OoooOOo; the method OooOOO0 writes OooOooo.
     */
    private long OooOOO0;
    /**
     * Written by OooOOo and read by OoooO0O; the method OooOoo0 writes the string OooOoo.
     */
    private long OooOoo0;
    /**
     * Written by OooOOoo and read by OoooO.
     */
    private long OooOo0o;
    /**
     * Written by OooOOO and read by Oooo0oo; the method OooOoO writes OooOOO0.
     */
    private long OooOoO;
    /**
     * Written by OooOOOo and read by OoooO00; the method OooOoO0 writes the string OooO0Oo.
     */
    private long OooOoO0;
    /**
     * Starts at 0; setBundleIndex accepts any non-negative long, and incrementBundleIndex adds one
     * at a time.
     */
    private long bundleIndex;
    /**
     * Written by OooOOOO and read by Oooo.
     */
    private long OooOoOO;
    /**
     * Null until Oooo0 stores a copy of a non-null list.
     */
    private List<String> OooOo0;
    // Set whenever a setter stores a value that differs from the current one.
    private boolean changed;

    /**
     * The appId is fixed here and has no setter. getAppId returns it as given.
     */
    AppRecord(MeasurementHost host, String appId) {
        super();
        Preconditions.checkNotNull(host);
        Preconditions.checkNotEmpty(appId);
        this.host = host;
        this.appId = appId;
        // Runs after the fields are assigned; AppRecords creates records inside its cache's
        // create, which LruCache calls from AppRecords.get after that method's own worker-thread
        // check.
        this.host.getScheduler().checkOnWorkerThread();
    }

    public final void setAppInstanceId(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        // XOR with true negates stringsEqual, so the local changed is true only when stringsEqual
        // reports the stored and new strings as different.
        if (MeasurementUtils.stringsEqual(this.appInstanceId, value) ^ true) {
            changed = true;
        }

        // Example: flag false, stored "a", new "b" gives true; flag true, stored "a", new "a"
        // keeps true because the old flag is OR-ed in.
        this.changed = wasDirty | changed;
        // Assigned even when equal, so the field ends up holding the caller's string either way.
        this.appInstanceId = value;
    }

    public final long getLastUploadTime() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.lastUploadTime;
    }

    public final void setLastUploadTime(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        // Longs start at 0, so setLastUploadTime(0) on a new record leaves the flag false, while 0
        // then 1 raises it.
        if (this.lastUploadTime == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.lastUploadTime = value;
    }

    public final long Oooo0oO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOooo;
    }

    public final void OooOOO0(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOooo == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOooo = value;
    }

    public final long OoooOoo() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooO0oo;
    }

    public final void OooOooo(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooO0oo == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooO0oo = value;
    }

    public final String getGmpAppId() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.gmpAppId;
    }

    public final void setGmpAppId(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.gmpAppId, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.gmpAppId = value;
    }

    public final long Oooo0o() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOO0O;
    }

    public final void OooOO0o(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOO0O == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOO0O = value;
    }

    public final String getAppId() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.appId;
    }

    public final long OoooOOO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.Oooo000;
    }

    public final void OooOo0O(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.Oooo000 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.Oooo000 = value;
    }

    public final String getAppInstanceId() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.appInstanceId;
    }

    public final long OoooOO0() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOO;
    }

    public final void OooOo00(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOOO == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOOO = value;
    }

    public final long OoooOOo() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOO0;
    }

    public final void OooOoO(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOOO0 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOOO0 = value;
    }

    public final long OooOoOO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOOo;
    }

    public final void OooO0oo(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOOOo == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOOOo = value;
    }

    public final long OoooO0() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOo;
    }

    public final void OooOOo0(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOo == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOo = value;
    }

    public final long o000oOoO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOo00;
    }

    public final void OooOo0(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOo00 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOo00 = value;
    }

    public final boolean Oooo0O0() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOo0;
    }

    public final void OooO0oO(boolean value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        // Booleans start false, so OooO0oO(false) on a new record is not a change.
        if (this.OooOOo0 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOOo0 = value;
    }

    public final boolean Oooo0OO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOOO;
    }

    public final void Oooo000(boolean value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOOOO == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOOOO = value;
    }

    public final long OoooO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOo0o;
    }

    public final void OooOOoo(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOo0o == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOo0o = value;
    }

    public final long Oooo0oo() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOoO;
    }

    public final void OooOOO(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOoO == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOoO = value;
    }

    public final long OoooO00() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOoO0;
    }

    public final void OooOOOo(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOoO0 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOoO0 = value;
    }

    public final long getBundleIndex() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.bundleIndex;
    }

    /**
     * The precondition receives value >= 0, so negative indexes are rejected here. incrementBundleIndex wraps
     * to zero rather than going negative.
     */
    public final void setBundleIndex(long value) {
        Preconditions.checkArgument(value >= 0L);
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.bundleIndex == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.bundleIndex = value;
    }

    public final void incrementBundleIndex() {
        this.host.getScheduler().checkOnWorkerThread();
        // Added in long, so 2147483647 + 1 gives 2147483648 rather than overflowing, and the test
        // below can see it pass maxIndex.
        long next = this.bundleIndex + 1L;
        long maxIndex = 2147483647L;
        // The index wraps back to zero once it no longer fits in an int.
        if (next > maxIndex) {
            // The appId is passed through MeasurementLogger.safe before the warning is logged.
            this.host.getLogger().warn().log("Bundle index overflow. appId", MeasurementLogger.safe(this.appId));
            // So 2147483647 becomes 0, while 41 becomes 42.
            next = 0L;
        }

        // Set without comparing old and new values, on every call including the wrap to 0.
        this.changed = true;
        this.bundleIndex = next;
    }

    public final long Oooo() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOoOO;
    }

    public final void OooOOOO(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOoOO == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOoOO = value;
    }

    /**
     * Returns the held list instance itself, not a copy; changing it in place does not touch the
     * changed flag.
     */
    public final List<String> OooO0OO() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOo0;
    }

    public final void Oooo0(List<String> value) {
        this.host.getScheduler().checkOnWorkerThread();
        List<String> current = this.OooOo0;
        // Equal when both are null or current.equals(value); List.equals compares elements in
        // order, so [a, b] replacing [b, a] is a change, and null against an empty list is too.
        if ((current == null && value == null || current != null && current.equals(value)) ^ true) {
            this.changed = true;
            List<String> copy;
            if (value == null) {
                copy = null;
            } else {
                // A new ArrayList copy, so later changes to the caller's list do not reach the
                // record.
                copy = new ArrayList<>(value);
            }

            // On equality neither the flag nor the field is touched, unlike the other setters,
            // which always assign.
            this.OooOo0 = copy;
        }
    }

    public final Boolean getMeasurementEnabled() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.measurementEnabled;
    }

    public final void setMeasurementEnabled(Boolean value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        Boolean current = this.measurementEnabled;
        // Null and null count as equal; null against a value counts as a change; otherwise
        // Boolean.equals decides, so TRUE followed by null or FALSE is a change and TRUE followed
        // by TRUE is not.
        boolean changed = (current == null && value == null ? true : current == null ? false : current.equals(value)) ^ true;
        this.changed = wasDirty | changed;
        this.measurementEnabled = value;
    }

    public final String getAppVersion() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.appVersion;
    }

    public final void setAppVersion(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.appVersion, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.appVersion = value;
    }

    public final String getConsent() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.consent;
    }

    public final void setConsent(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.consent, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.consent = value;
    }

    public final String o0OoOo0() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooO0Oo;
    }

    public final void OooOoO0(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        // TextUtils.isEmpty is true for null and "", so both reach stringsEqual as null and are
        // stored as null.
        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }

        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.OooO0Oo, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.OooO0Oo = value;
    }

    public final String OooO00o() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOoo;
    }

    public final void OooOoo0(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.OooOoo, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.OooOoo = value;
    }

    public final String Oooooo0() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOO0o;
    }

    public final void OooOO0(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.OooOO0o, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.OooOO0o = value;
    }

    public final String Ooooo0o() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOOo;
    }

    public final void OooO0o(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        // Same normalization: "" is replaced by null before the comparison.
        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }

        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.OooOOo, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.OooOOo = value;
    }

    public final long OoooO0O() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.OooOoo0;
    }

    public final void OooOOo(long value) {
        this.host.getScheduler().checkOnWorkerThread();
        boolean wasDirty = this.changed;
        boolean changed = true;
        if (this.OooOoo0 == value) {
            changed = false;
        }

        this.changed = wasDirty | changed;
        this.OooOoo0 = value;
    }

    /**
     * True when any setter or incrementBundleIndex changed a value since construction or since the last
     * clearChanged call.
     */
    public final boolean isChanged() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.changed;
    }

    public final void clearChanged() {
        this.host.getScheduler().checkOnWorkerThread();
        // Only the flag is reset; values stay, and later setters compare against them.
        this.changed = false;
    }

    public final String getDefaultParams() {
        this.host.getScheduler().checkOnWorkerThread();
        return this.defaultParams;
    }

    public final void setDefaultParams(String value) {
        this.host.getScheduler().checkOnWorkerThread();
        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }

        boolean wasDirty = this.changed;
        boolean changed = false;
        if (MeasurementUtils.stringsEqual(this.defaultParams, value) ^ true) {
            changed = true;
        }

        this.changed = wasDirty | changed;
        this.defaultParams = value;
    }

    public final String OooooO0() {
        this.host.getScheduler().checkOnWorkerThread();
        // Read first, since the setter below overwrites the field.
        String previous = this.OooOoo;
        // Clears through the setter, so the flag rises whenever stringsEqual reports the old value
        // and null as different.
        this.OooOoo0(null);
        return previous;
    }
}

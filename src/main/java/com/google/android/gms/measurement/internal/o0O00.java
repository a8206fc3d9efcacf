package com.google.android.gms.measurement.internal;

/**
 * The engine's flags. Each takes its default from one of the suppliers; a system property of the
 * same name overrides it (see o0O0000O).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class o0O00 {
    /** How long a fetched advertising id is served from the cache, in ms. */
    public static final o0O000o0<Long> OooO0OO = OooO00o("measurement.ad_id_cache_time", 10000L, o00OO0OO.OooO00o);
    /** Whether the service drops events of apps whose analytics storage is denied before storing. */
    static final o0O000o0<Boolean> o0OOO0o = OooO00o("measurement.service.consent_check_before_store", true, o00OOO0O.OooO00o);
    /** Whether an idle worker thread gives back its slot before it exits. */
    static final o0O000o0<Boolean> o00O0O = OooO00o("measurement.worker.release_on_idle", true, o00OOO00.OooO00o);
    /** Whether the engagement time is logged with the background event. */
    static final o0O000o0<Boolean> OoooooO = OooO00o("measurement.engagement_time_on_background", true, o00OOO0.OooO00o);
    /** Test flags read back through the frontend. */
    static final o0O000o0<Long> Oooo0oO = OooO00o("measurement.test.long_flag", -1L, oo00oO.OooO00o);
    static final o0O000o0<Integer> Oooo0oo = OooO00o("measurement.test.int_flag", -2, o00Oo00.OooO00o);
    /** Delay from storing an event to its upload, in ms. */
    static final o0O000o0<Long> OooOOO = OooO00o("measurement.upload.delay", 60000L, o0oOO.OooO00o);
    /** Most events in one upload. */
    static final o0O000o0<Integer> OooOOOO = OooO00o("measurement.upload.max_events_per_bundle", 1000, o0o0Oo.OooO00o);
    /** Wait after a failed upload, in ms. */
    static final o0O000o0<Long> OooOOOo = OooO00o("measurement.upload.backoff_period", 1800000L, o0O00o0.OooO00o);
    /** Idle time after which the service connection is dropped, in ms. */
    static final o0O000o0<Long> OooOOo0 = OooO00o("measurement.service_client.idle_disconnect_millis", 60000L, o00OOOO0.OooO00o);
    /** Time after which tasks still queued for the service are reported, in ms. */
    static final o0O000o0<Long> OooOOo = OooO00o("measurement.service_client.long_queue_warning_millis", 10000L, o00OOOOo.OooO00o);
    /** Whether engagement is measured at each activity pause instead of at the background check. */
    static final o0O000o0<Boolean> OooOo00 = OooO00o("measurement.engagement.on_pause", false, oo0O.OooO00o);
    /** Most user properties one app may set. */
    static final o0O000o0<Integer> OooOo0 = OooO00o("measurement.max_user_properties", 25, o00OO.OooO00o);
    /** Inactivity after which a new session starts, in ms. */
    static final o0O000o0<Long> OooOo0O = OooO00o("measurement.session_timeout", 1800000L, o0oOOo.OooO00o);

    private o0O00() {
    }

    private static <V> o0O000o0<V> OooO00o(String name, V defaultValue, o0OoOoOo supplier) {
        return new o0O000o0<>(name, defaultValue, (o0OoOoOo<V>) supplier);
    }
}

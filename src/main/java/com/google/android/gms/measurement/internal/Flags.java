package com.google.android.gms.measurement.internal;

/**
 * The engine's flags. Each takes its default from one of the suppliers; a system property of the
 * same name overrides it (see EngineConfig).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Flags {
    /** How long a fetched advertising id is served from the cache, in ms. */
    public static final Flag<Long> OooO0OO = OooO00o("measurement.ad_id_cache_time", 10000L, AdIdCacheTimeDefault.OooO00o);
    /** Whether the service drops events of apps whose analytics storage is denied before storing. */
    static final Flag<Boolean> o0OOO0o = OooO00o("measurement.service.consent_check_before_store", true, ConsentCheckBeforeStoreDefault.OooO00o);
    /** Whether an idle worker thread gives back its slot before it exits. */
    static final Flag<Boolean> o00O0O = OooO00o("measurement.worker.release_on_idle", true, ReleaseOnIdleDefault.OooO00o);
    /** Whether the engagement time is logged with the background event. */
    static final Flag<Boolean> OoooooO = OooO00o("measurement.engagement_time_on_background", true, EngagementTimeOnBackgroundDefault.OooO00o);
    /** Test flags read back through the frontend. */
    static final Flag<Long> Oooo0oO = OooO00o("measurement.test.long_flag", -1L, TestLongFlagDefault.OooO00o);
    static final Flag<Integer> Oooo0oo = OooO00o("measurement.test.int_flag", -2, TestIntFlagDefault.OooO00o);
    /** Delay from storing an event to its upload, in ms. */
    static final Flag<Long> OooOOO = OooO00o("measurement.upload.delay", 60000L, UploadDelayDefault.OooO00o);
    /** Most events in one upload. */
    static final Flag<Integer> OooOOOO = OooO00o("measurement.upload.max_events_per_bundle", 1000, MaxEventsPerBundleDefault.OooO00o);
    /** Wait after a failed upload, in ms. */
    static final Flag<Long> OooOOOo = OooO00o("measurement.upload.backoff_period", 1800000L, UploadBackoffPeriodDefault.OooO00o);
    /** Idle time after which the service connection is dropped, in ms. */
    static final Flag<Long> OooOOo0 = OooO00o("measurement.service_client.idle_disconnect_millis", 60000L, IdleDisconnectMillisDefault.OooO00o);
    /** Time after which tasks still queued for the service are reported, in ms. */
    static final Flag<Long> OooOOo = OooO00o("measurement.service_client.long_queue_warning_millis", 10000L, LongQueueWarningMillisDefault.OooO00o);
    /** Whether engagement is measured at each activity pause instead of at the background check. */
    static final Flag<Boolean> OooOo00 = OooO00o("measurement.engagement.on_pause", false, EngagementOnPauseDefault.OooO00o);
    /** Most user properties one app may set. */
    static final Flag<Integer> OooOo0 = OooO00o("measurement.max_user_properties", 25, MaxUserPropertiesDefault.OooO00o);
    /** Inactivity after which a new session starts, in ms. */
    static final Flag<Long> OooOo0O = OooO00o("measurement.session_timeout", 1800000L, SessionTimeoutDefault.OooO00o);

    private Flags() {
    }

    private static <V> Flag<V> OooO00o(String name, V defaultValue, ValueSupplier supplier) {
        return new Flag<>(name, defaultValue, (ValueSupplier<V>) supplier);
    }
}

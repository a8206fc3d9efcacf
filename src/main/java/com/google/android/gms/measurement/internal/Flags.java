package com.google.android.gms.measurement.internal;

/**
 * The engine's flags. Each takes its default from one of the suppliers; a system property of the
 * same name overrides it (see EngineConfig).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Flags {
    /** How long a fetched advertising id is served from the cache, in ms. */
    public static final Flag<Long> AD_ID_CACHE_TIME = define("measurement.ad_id_cache_time", 10000L, AdIdCacheTimeDefault.INSTANCE);
    /** Whether the service drops events of apps whose analytics storage is denied before storing. */
    static final Flag<Boolean> CONSENT_CHECK_BEFORE_STORE = define("measurement.service.consent_check_before_store", true, ConsentCheckBeforeStoreDefault.INSTANCE);
    /** Whether an idle worker thread gives back its slot before it exits. */
    static final Flag<Boolean> WORKER_RELEASE_ON_IDLE = define("measurement.worker.release_on_idle", true, ReleaseOnIdleDefault.INSTANCE);
    /** Whether the engagement time is logged with the background event. */
    static final Flag<Boolean> ENGAGEMENT_TIME_ON_BACKGROUND = define("measurement.engagement_time_on_background", true, EngagementTimeOnBackgroundDefault.INSTANCE);
    /** Test flags read back through the frontend. */
    static final Flag<Long> TEST_LONG_FLAG = define("measurement.test.long_flag", -1L, TestLongFlagDefault.INSTANCE);
    static final Flag<Integer> TEST_INT_FLAG = define("measurement.test.int_flag", -2, TestIntFlagDefault.INSTANCE);
    /** Delay from storing an event to its upload, in ms. */
    static final Flag<Long> UPLOAD_DELAY = define("measurement.upload.delay", 60000L, UploadDelayDefault.INSTANCE);
    /** Most events in one upload. */
    static final Flag<Integer> MAX_EVENTS_PER_BUNDLE = define("measurement.upload.max_events_per_bundle", 1000, MaxEventsPerBundleDefault.INSTANCE);
    /** Wait after a failed upload, in ms. */
    static final Flag<Long> UPLOAD_BACKOFF_PERIOD = define("measurement.upload.backoff_period", 1800000L, UploadBackoffPeriodDefault.INSTANCE);
    /** Idle time after which the service connection is dropped, in ms. */
    static final Flag<Long> IDLE_DISCONNECT_MILLIS = define("measurement.service_client.idle_disconnect_millis", 60000L, IdleDisconnectMillisDefault.INSTANCE);
    /** Time after which tasks still queued for the service are reported, in ms. */
    static final Flag<Long> LONG_QUEUE_WARNING_MILLIS = define("measurement.service_client.long_queue_warning_millis", 10000L, LongQueueWarningMillisDefault.INSTANCE);
    /** Whether engagement is measured at each activity pause instead of at the background check. */
    static final Flag<Boolean> ENGAGEMENT_ON_PAUSE = define("measurement.engagement.on_pause", false, EngagementOnPauseDefault.INSTANCE);
    /** Most user properties one app may set. */
    static final Flag<Integer> MAX_USER_PROPERTIES = define("measurement.max_user_properties", 25, MaxUserPropertiesDefault.INSTANCE);
    /** Inactivity after which a new session starts, in ms. */
    static final Flag<Long> SESSION_TIMEOUT = define("measurement.session_timeout", 1800000L, SessionTimeoutDefault.INSTANCE);

    private Flags() {
    }

    private static <V> Flag<V> define(String name, V defaultValue, ValueSupplier supplier) {
        return new Flag<>(name, defaultValue, (ValueSupplier<V>) supplier);
    }
}

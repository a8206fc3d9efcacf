/*
 * Caches the device advertising id and its limited flag, fetching a fresh pair from the
 * advertising-id client when the cache has expired, and also offers an uppercase MD5 hex string of
 * the id. A request first passes the ad-storage consent check, then the cache, and all fetching
 * runs on the worker thread. The five long preferences are only created here, each under its own
 * key with a default of 0.
 */
package com.google.android.gms.measurement.internal;

import android.util.Pair;
import app.measurement.ConsentSettings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Objects;

public final class AdIdTracker extends InitializedComponent {
    public final LongPreference lastDeleteStaleTime;
    public final LongPreference backoffTime;
    public final LongPreference lastUploadTime;
    public final LongPreference lastUploadAttemptTime;
    public final LongPreference midnightOffset;
    
    /**
     * Absolute clock time in milliseconds before which the cached id is served; a fetch at 1000
     * with a cache time of 500 sets it to 1500.
     */
    private long advertisingIdExpiryTime;
    private String advertisingId;
    private boolean advertisingIdLimited;

    AdIdTracker(MeasurementHost host) {
        super(host);
        
        this.lastDeleteStaleTime = new LongPreference(Objects.requireNonNull(this.host.getPreferences()), "last_delete_stale", 0L);
        this.backoffTime = new LongPreference(Objects.requireNonNull(this.host.getPreferences()), "backoff", 0L);
        this.lastUploadTime = new LongPreference(Objects.requireNonNull(this.host.getPreferences()), "last_upload", 0L);
        this.lastUploadAttemptTime = new LongPreference(Objects.requireNonNull(this.host.getPreferences()), "last_upload_attempt", 0L);
        this.midnightOffset = new LongPreference(Objects.requireNonNull(this.host.getPreferences()), "midnight_offset", 0L);
    }

    @Override
    protected final boolean onInitialize() {
        return false;
    }

    /**
     * When ad storage is denied, returns an empty id with false and leaves the cache untouched.
     */
    final Pair<String, Boolean> getAdvertisingIdIfAllowed(String appId, ConsentSettings consent) {
        return consent.isAdStorageAllowed()
            ? this.fetchAdvertisingId(appId)
            : new Pair("", false);
    }

    @Deprecated
    final Pair<String, Boolean> fetchAdvertisingId(String appId) {
        checkOnWorkerThread();
        long currentTime = this.host.getClock().currentTimeMillis();
        String advertisingId = this.advertisingId;
        // After any fetch the id is non-null, even when it is an empty string, so an empty result
        // is also served from the cache; the check is strict, so a call exactly at the expiry time
        // refetches.
        if(advertisingId != null && currentTime < this.advertisingIdExpiryTime) {
            return new Pair(this.advertisingId, this.advertisingIdLimited);
        }

        // The expiry is set before the fetch, so a fetch that throws still keeps the empty id
        // until that time passes.
        this.advertisingIdExpiryTime = currentTime + this.host.getConfig().getLong(appId, Flags.AD_ID_CACHE_TIME);
        AdvertisingIdSource.Client.setFetchInProgress(true);
        try {
            AdvertisingIdSource.Client.Info info = AdvertisingIdSource.Client.getInfo(this.host.getContext());
            this.advertisingId = "";
            String id = info.getId();
            if(id != null) {
                this.advertisingId = id;
            }
            this.advertisingIdLimited = info.isLimited();
        } catch(Exception e) {
            this.host.getLogger().warn().log("Unable to get advertising id", e);
            this.advertisingId = "";
        }
        AdvertisingIdSource.Client.setFetchInProgress(false);
        return new Pair(this.advertisingId, this.advertisingIdLimited);
    }

    @Deprecated
    final String getHashedAdvertisingId(String appId) {
        this.checkOnWorkerThread();
        String advertisingId = this.fetchAdvertisingId(appId).first;
        MessageDigest digest = MeasurementUtils.getMessageDigest("MD5");
        if(digest == null) {
            return null;
        }
        // Signum 1 reads the digest as a positive number and %032X zero-pads it, so a digest
        // starting with byte 0x0A still yields 32 characters beginning with 0A.
        return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(advertisingId.getBytes())));
    }
}

package com.google.android.gms.measurement.internal;

import android.util.Pair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Objects;

public final class AdIdTracker extends AbstractComponent {
    public final PersistedLongValue lastDeleteStaleTime;
    public final PersistedLongValue backoffTime;
    public final PersistedLongValue lastUploadTime;
    public final PersistedLongValue lastUploadAttemptTime;
    public final PersistedLongValue midnightOffset;
    
    private long advertisingIdExpiryTime;
    private String advertisingId;
    private boolean advertisingIdLimited;

    AdIdTracker(ServiceHost host) {
        super(host);
        
        this.lastDeleteStaleTime = new PersistedLongValue(Objects.requireNonNull(this.host.getStorage()), "last_delete_stale", 0L);
        this.backoffTime = new PersistedLongValue(Objects.requireNonNull(this.host.getStorage()), "backoff", 0L);
        this.lastUploadTime = new PersistedLongValue(Objects.requireNonNull(this.host.getStorage()), "last_upload", 0L);
        this.lastUploadAttemptTime = new PersistedLongValue(Objects.requireNonNull(this.host.getStorage()), "last_upload_attempt", 0L);
        this.midnightOffset = new PersistedLongValue(Objects.requireNonNull(this.host.getStorage()), "midnight_offset", 0L);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Without ad-storage consent this returns ("", false) and neither reads nor refreshes the
     * cached id.
     */
    final Pair<String, Boolean> getAdvertisingIdIfAllowed(String appId, AppMeasurementClient.ConsentSettings consent) {
        return consent.isAdStorageAllowed()
            ? this.fetchAdvertisingId(appId)
            : new Pair("", false);
    }

    @Deprecated
    final Pair<String, Boolean> fetchAdvertisingId(String appId) {
        checkWorkerThread();
        long currentTime = this.host.getClock().currentTimeMillis();
        String advertisingId = this.advertisingId;
        // A cached id is served until its expiry time, and an empty cached id counts as cached.
        if(advertisingId != null && currentTime < this.advertisingIdExpiryTime) {
            return new Pair(this.advertisingId, this.advertisingIdLimited);
        }

        // Expiry is set before the fetch, so a failed fetch also caches "" for the full period.
        // For example, now 1000 ms and a flag of 30000 give an expiry of 31000.
        this.advertisingIdExpiryTime = currentTime + this.host.getFlags().getLongFlag(appId, Flags.AD_ID_CACHE_MS);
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
            this.host.getLogger().warning().log("Unable to get advertising id", e);
            // On failure the limited flag keeps its previous value.
            this.advertisingId = "";
        }
        AdvertisingIdSource.Client.setFetchInProgress(false);
        return new Pair(this.advertisingId, this.advertisingIdLimited);
    }

    @Deprecated
    final String getHashedAdvertisingId(String appId) {
        this.checkWorkerThread();
        String advertisingId = (String)this.fetchAdvertisingId(appId).first;
        MessageDigest digest = MeasurementUtils.getMessageDigest("MD5");
        // Returns null when no MD5 digest is available.
        if(digest == null) {
            return null;
        }
        // Signum 1 keeps the 16-byte digest non-negative. %032X pads with zeros, so a digest that
        // starts with a zero byte still yields 32 uppercase hex digits.
        return String.format(Locale.US, "%032X", new BigInteger(1, digest.digest(advertisingId.getBytes())));
    }
}

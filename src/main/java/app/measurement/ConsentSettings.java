/*
 * Immutable pair of nullable consent flags for ad storage and analytics storage, where null means
 * unset. Values come from a Bundle of "granted" and "denied" strings or from a compact "G1"
 * string. withFallback fills unset flags from another object, and merge grants a flag only when
 * both sides grant it. equals and hashCode compare through a tri-state code, so unset, granted and
 * denied stay distinct.
 */
package app.measurement;

import android.os.Bundle;

public final class ConsentSettings
{
    public static final ConsentSettings UNSET;
    private final Boolean adStorage;
    private final Boolean analyticsStorage;

    /**
     * Only the exact lowercase words are recognized. Any other text, such as "Granted", is treated
     * as unset.
     */
    private static Boolean parseStorageValue(String value) {
        if (value == null)
            return null;
        if (value.equals("granted"))
            return Boolean.TRUE;
        if (value.equals("denied"))
            return Boolean.FALSE;
        return null;
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null)
            return ConsentSettings.UNSET;
        // A missing key and an unrecognized value both leave that flag null.
        return new ConsentSettings(parseStorageValue(bundle.getString("ad_storage")), parseStorageValue(bundle.getString("analytics_storage")));
    }

    /**
     * '1' is true and '0' is false. Any other character is unset.
     */
    private static Boolean charToBoolean(char c) {
        if (c != '0') {
            if (c != '1')
                return null;
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private static final char booleanToChar(Boolean value) {
        if (value == null)
            return '-';
        if (value.booleanValue())
            return '1';
        return '0';
    }

    public final String toGcsString() {
        // Example: ad granted and analytics unset gives "G11-". The two fixed leading characters
        // are why fromGcsString reads positions 2 and 3.
        return "G1" + booleanToChar(this.adStorage) + booleanToChar(this.analyticsStorage);
    }

    public static ConsentSettings fromGcsString(String gcs) {
        Boolean adStorage;
        Boolean analyticsStorage;
        if (gcs != null) {
            analyticsStorage = null;
            // The first two characters are not checked, and a string too short for a position
            // leaves that flag unset. Example: "G10" gives ad denied and analytics unset.
            adStorage = (gcs.length() >= 3) ? charToBoolean(gcs.charAt(2)) : null;
            if (gcs.length() >= 4)
                analyticsStorage = charToBoolean(gcs.charAt(3));
        } else {
            analyticsStorage = null;
            adStorage = null;
        }
        return new ConsentSettings(adStorage, analyticsStorage);
    }

    public final ConsentSettings withFallback(ConsentSettings other) {
        Boolean adStorage = this.adStorage;
        if (adStorage == null)
            adStorage = other.adStorage;
        Boolean analyticsStorage = this.analyticsStorage;
        if (analyticsStorage == null)
            analyticsStorage = other.analyticsStorage;
        return new ConsentSettings(adStorage, analyticsStorage);
    }

    /**
     * 0 means unset, 1 granted and 2 denied.
     */
    static final int toTriState(Boolean value) {
        if (value == null)
            return 0;
        if (value.booleanValue())
            return 1;
        return 2;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings))
            return false;
        ConsentSettings other = (ConsentSettings) obj;
        return toTriState(this.adStorage) == toTriState(other.adStorage) && toTriState(this.analyticsStorage) == toTriState(other.analyticsStorage);
    }

    public final int hashCode() {
        // 527 is 17 * 31, so the hash is (527 + ad) * 31 + analytics. Example: both unset gives
        // 16337.
        return (toTriState(this.adStorage) + 527) * 31 + toTriState(this.analyticsStorage);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ConsentSettings: ");
        sb.append("adStorage=");
        Boolean adStorage = this.adStorage;
        if (adStorage == null) {
            sb.append("uninitialized");
        } else {
            sb.append(true != adStorage.booleanValue() ? "denied" : "granted");
        }
        sb.append(", analyticsStorage=");
        Boolean analyticsStorage = this.analyticsStorage;
        if (analyticsStorage == null) {
            sb.append("uninitialized");
        } else {
            sb.append(true == analyticsStorage.booleanValue() ? "granted" : "denied");
        }
        return sb.toString();
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    static {
        UNSET = new ConsentSettings(null, null);
    }

    public final Boolean getAnalyticsStorage() {
        return this.analyticsStorage;
    }

    public final Boolean getAdStorage() {
        return this.adStorage;
    }

    public static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    public final boolean isAdStorageAllowed() {
        Boolean adStorage = this.adStorage;
        // Unset counts as allowed.
        return adStorage == null || adStorage.booleanValue();
    }

    public final boolean isAnalyticsStorageAllowed() {
        Boolean analyticsStorage = this.analyticsStorage;
        return analyticsStorage == null || analyticsStorage.booleanValue();
    }

    public final boolean isLessRestrictive(ConsentSettings other) {
        Boolean adStorage = this.adStorage;
        Boolean denied = Boolean.FALSE;
        // True when this object denies a flag that the other object grants or leaves unset.
        // Example: this ad false and other ad null returns true.
        return adStorage == denied && other.adStorage != denied || this.analyticsStorage == denied && other.analyticsStorage != denied;
    }

    public static String findInvalidValue(Bundle bundle) {
        String adStorage = bundle.getString("ad_storage");
        // Ad storage is checked first, and the first unrecognized non-null value is returned. The
        // result is null when both values are valid or absent.
        if (adStorage != null && parseStorageValue(adStorage) == null)
            return adStorage;
        String analyticsStorage = bundle.getString("analytics_storage");
        if (analyticsStorage != null && parseStorageValue(analyticsStorage) == null)
            return analyticsStorage;
        return null;
    }

    static Boolean combine(Boolean first, Boolean second) {
        if (first == null)
            return second;
        if (second == null)
            return first;
        // When both are set, the flag is granted only if both grant. When one is unset, the other
        // wins, and two nulls stay null.
        return first && second;
    }

    public final ConsentSettings merge(ConsentSettings other) {
        return new ConsentSettings(combine(this.adStorage, other.adStorage), combine(this.analyticsStorage, other.analyticsStorage));
    }
}

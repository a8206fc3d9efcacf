/*
 * Drives the consent-settings value type through its bundle and GCS string parsers, its string
 * forms and its combining rules. A small helper builds the bundles by setting both storage keys.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Consent settings: parse, the GCS string, merge and fallback, the allowed checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConsentSettingsTest {
    private static Bundle consent(String ad, String analytics) {
        Bundle b = new Bundle();
        b.putString("ad_storage", ad);
        b.putString("analytics_storage", analytics);
        return b;
    }

    @Test
    public void parsesBundlesAndGcsStrings() {
        // Only lowercase granted and denied parse; Denied is not recognised, so analytics stays
        // unset, and findInvalidValue reports that exact string.
        ConsentSettings parsed = ConsentSettings.fromBundle(consent("granted", "Denied"));
        assertEquals(Boolean.TRUE, parsed.getAdStorage());
        assertNull(parsed.getAnalyticsStorage());
        // After a G1 prefix come one character for ad storage and one for analytics, 1 for
        // granted, 0 for denied and a dash for unset, so granted plus unset gives G11-.
        assertEquals("G11-", parsed.toGcsString());
        assertEquals("Denied", ConsentSettings.findInvalidValue(consent("granted", "Denied")));
        assertNull(ConsentSettings.findInvalidValue(consent("denied", null)));
        assertEquals(ConsentSettings.UNSET, ConsentSettings.fromBundle(null));

        // A string that stops after the ad character leaves analytics unset, so G10 reads as ad
        // denied only.
        ConsentSettings fromGcs = ConsentSettings.fromGcsString("G10");
        assertEquals(Boolean.FALSE, fromGcs.getAdStorage());
        assertNull(fromGcs.getAnalyticsStorage());
        assertEquals(ConsentSettings.fromGcsString("G101"), new ConsentSettings(false, true));
        assertEquals("ConsentSettings: adStorage=denied, analyticsStorage=granted", ConsentSettings.fromGcsString("G101").toString());
    }

    @Test
    public void mergeDeniesFallbackFillsAndUnsetIsAllowed() {
        ConsentSettings granted = new ConsentSettings(true, null);
        ConsentSettings denied = new ConsentSettings(false, true);
        // merge takes the denial for ad storage and fills the unset analytics from the other side,
        // giving denied and granted.
        assertEquals(new ConsentSettings(false, true), granted.merge(denied));
        // withFallback keeps its own granted ad value and only fills its unset analytics from the
        // fallback, giving granted for both.
        assertEquals(new ConsentSettings(true, true), granted.withFallback(denied));
        // An unset flag counts as allowed.
        assertTrue(ConsentSettings.UNSET.isAdStorageAllowed());
        assertTrue(ConsentSettings.UNSET.isAnalyticsStorageAllowed());
        assertFalse(denied.isAdStorageAllowed());
        assertTrue(denied.isLessRestrictive(granted));
        assertFalse(granted.isLessRestrictive(denied));
    }
}

/*
 * Sets the default locale to pt-BR and the time zone to Asia/Kolkata, logs one event, uploads it
 * and reads the first batch the server received. The finally block puts both defaults back, so
 * later tests in the same JVM see the old values.
 */
package com.google.android.gms.measurement.internal;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.Locale;
import java.util.TimeZone;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device info: the upload carries the time-zone offset in minutes and the locale as lang-cc. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoTest {
    @Test
    public void uploadCarriesTimeZoneOffsetAndLocale() throws Exception {
        // Both defaults are saved before the try so that finally can restore them even if the
        // engine run fails.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(new Locale("pt", "BR"));
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try (EngineRun run = new EngineRun()) {
            FirebaseAnalytics.getInstance(run.app).logEvent("tutorial_begin", new Bundle());
            run.until(() -> run.event("tutorial_begin") != null);
            run.startUpload();
            run.until(() -> !run.server.received().isEmpty());
            JSONObject batch = new JSONObject(run.server.received().get(0));
            // Asia/Kolkata is UTC+5:30 with no daylight saving, so the offset is 5 × 60 + 30 = 330
            // minutes all year.
            assertEquals(330, batch.getInt("timezone_offset_minutes"));
            // The locale is sent as language and country in lower case, joined by a hyphen: pt-BR
            // becomes pt-br.
            assertEquals("pt-br", batch.getString("locale"));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}

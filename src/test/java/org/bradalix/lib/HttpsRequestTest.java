/*
 * Checks httpsRequest against a local self-signed HTTPS server. With the pinned certificate it
 * returns the body, or null for a missing path; with system trust only, it returns null.
 */
package org.bradalix.lib;

import static org.junit.Assert.*;

import org.bradalix.standin.PinnedHttpsServer;
import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HttpsRequestTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Test
    public void onlyThePinnedCertificateReachesTheServer() throws Exception {
        AppHost.start();
        try (PinnedHttpsServer server = new PinnedHttpsServer()) {
            byte[] zones = "{\"zones\":[1,2,3]}".getBytes(StandardCharsets.UTF_8);
            server.put("/cfg/zones.json", zones);

            assertArrayEquals(zones, EvtHelper.httpsRequest(server.url("/cfg/zones.json"), true));
            // A missing resource gives null rather than an error body.
            assertNull(EvtHelper.httpsRequest(server.url("/cfg/missing.json"), true));
            // With the system's trust only, the self-signed server is refused before any request.
            assertNull(EvtHelper.httpsRequest(server.url("/cfg/zones.json"), false));
            // The server saw only the two pinned requests, so the refused one never reached it.
            assertEquals(Arrays.asList("/cfg/zones.json", "/cfg/missing.json"), server.requested());
        }
    }
}

/*
 * Checks the in-process path of the advertising-id binder interface. A proxy built over a local
 * service stub forwards each call to that service and hands back its answers. Asking the stub for
 * its interface returns the stub itself rather than a proxy.
 */
package app.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdvertisingIdBinderTest {

    /** The advertising-id service as Play services would run it, answering fixed values. */
    private static final class FixedIdService extends AdvertisingIdServiceStub {
        final List<Boolean> hints = new ArrayList<>();

        @Override
        public String getAdvertisingId() {
            return "38400000-8cf0-11bd-b23e-10b96e40000d";
        }

        @Override
        public boolean isLimitAdTrackingEnabled(boolean hint) {
            hints.add(hint);
            // Answering the inverse of the hint lets the test tell from each result which hint
            // arrived.
            return !hint;
        }
    }

    @Test
    public void inProcessStubAnswersItsProxyAndIsFoundLocally() throws Exception {
        FixedIdService service = new FixedIdService();

        AdvertisingIdService proxy = new AdvertisingIdServiceProxy(service);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.getAdvertisingId());
        assertTrue(proxy.isLimitAdTrackingEnabled(false));
        assertFalse(proxy.isLimitAdTrackingEnabled(true));
        // Hints arrive in call order, each passed through the proxy unchanged.
        assertEquals(List.of(false, true), service.hints);

        assertSame(service, AdvertisingIdServiceStub.asInterface(service));
    }
}

/*
 * Checks Suppliers.memoize: a failed first call is not cached, the first value that succeeds is
 * cached, memoizing twice is avoided, and a serializable delegate keeps the wrapper serializable.
 */
package app.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SuppliersTest {

    interface SerializableSupplier<T> extends Supplier<T>, Serializable {
    }

    @Test
    public void memoizedSupplierAsksItsDelegateOnceAndRetriesAfterAFailure() {
        AtomicInteger calls = new AtomicInteger();
        Supplier<String> memo = Suppliers.memoize(() -> {
            // Only the first call throws, so the second call computes and returns "value2".
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("not yet");
            }
            return "value" + calls.get();
        });
        try {
            memo.get();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("value2", memo.get());
        assertEquals("value2", memo.get());
        // Two calls in total prove the third get came from the cache.
        assertEquals(2, calls.get());
        assertEquals("Suppliers.memoize(<supplier that returned value2>)", memo.toString());

        // Memoizing a memoized supplier hands back the same object.
        assertSame(memo, Suppliers.memoize(memo));
        SerializableSupplier<String> serializable = () -> "s";
        assertTrue(Suppliers.memoize(serializable) instanceof Serializable);
    }
}

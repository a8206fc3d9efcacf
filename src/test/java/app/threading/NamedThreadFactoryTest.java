/*
 * Checks that the named thread factory gives each new thread the factory's name and runs the
 * supplied task on it. A null name is rejected with a NullPointerException carrying a fixed
 * message.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NamedThreadFactoryTest {

    @Test
    public void threadsCarryTheFactoryNameAndRunTheirTask() throws InterruptedException {
        AtomicReference<String> ranOn = new AtomicReference<>();
        Thread thread = new NamedThreadFactory("measurement-worker")
                .newThread(() -> ranOn.set(Thread.currentThread().getName()));
        thread.start();
        // Waits at most five seconds; the reference is read afterwards, so a thread still running
        // by then leaves it null and fails the check.
        thread.join(5000);
        assertEquals("measurement-worker", ranOn.get());

        try {
            new NamedThreadFactory(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Name must not be null", e.getMessage());
        }
    }
}

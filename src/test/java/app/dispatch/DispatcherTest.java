package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatcherTest {

    @Test
    public void scheduledRoundReachesEveryListenerOnTheExecutor() {
        List<Runnable> queued = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        Dispatcher dispatcher = new Dispatcher(queued::add);
        dispatcher.addListener(new Dispatcher.Listener() {
            @Override
            public void onDispatch(int attempt) {
                seen.add("first " + attempt);
            }
        });
        dispatcher.addListener(new EmptyListener());
        dispatcher.addListener(new Dispatcher.Listener() {
            @Override
            public void onDispatch(int attempt) {
                seen.add("second " + attempt);
            }
        });

        dispatcher.schedule();
        assertTrue(seen.isEmpty());
        queued.get(0).run();

        assertEquals(Arrays.asList("first 0", "second 0"), seen);
    }
}

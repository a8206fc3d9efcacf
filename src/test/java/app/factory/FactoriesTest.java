package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import clock.TimeSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FactoriesTest {

    @Test
    public void factoriesBuildANewObjectFromTheirSourcesOnEveryGet() {
        Context context = RuntimeEnvironment.getApplication();
        int[] number = {3};
        ContextFactory settingsFactory = ContextFactory.create(() -> context, () -> "events", () -> number[0]);
        Settings settings = settingsFactory.get();
        assertSame(context, settings.context);
        assertEquals("events", settings.label);
        number[0] = 4;
        assertEquals(4, settingsFactory.get().number);

        TimeSource wall = TimeSource.getDefault();
        Cache cache = new Cache();
        BundleFactory sessions = BundleFactory.create(() -> wall, () -> wall, () -> cache, settingsFactory);
        Session session = sessions.get();
        assertSame(cache, session.cache);
        assertSame(wall, session.uptimeClock);
        assertNotSame(session, sessions.get());
        assertNotSame(session.settings, sessions.get().settings);

        try {
            ContextFactory.create(() -> context, () -> "events", () -> null).get();
            fail("a missing number cannot be unboxed");
        } catch (NullPointerException expected) {
        }
    }
}

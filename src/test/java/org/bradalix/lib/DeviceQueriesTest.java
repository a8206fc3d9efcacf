/*
 * Checks EvtHelper's device and app queries, most of which are answered directly on the test
 * thread. The clipboard is read back from a separate thread standing for the engine's, while the
 * main looper keeps running.
 */
package org.bradalix.lib;

import static org.junit.Assert.*;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceQueriesTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    /** Calls from the engine's thread, while the main looper runs as on a device. */
    private static <T> T fromEngineThread(Callable<T> call) throws Exception {
        // Runs the call on a single worker and pumps the looper in 10 ms steps, up to 500 times,
        // so a call waiting on the UI thread can finish. shutdownNow interrupts the worker if it
        // is still running.
        ExecutorService engine = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = engine.submit(call);
            for (int i = 0; i < 500 && !result.isDone(); ++i) {
                AppHost.run(10);
                Thread.sleep(2);
            }
            return result.get();
        } finally {
            engine.shutdownNow();
        }
    }

    @Test
    public void deviceQueriesAnswerTheEngine() throws Exception {
        AppHost.start();

        assertEquals(Locale.getDefault().toString(), EvtHelper.getDefaultLanguage());
        assertTrue(EvtHelper.getNumberOfCPUCores() > 0);

        // The float rate is compared within 0.5.
        assertEquals(60f, EvtHelper.getScreenRefreshRate(), 0.5f);
        assertEquals(60, EvtHelper.getNativeDisplayRefreshRate());
        assertArrayEquals(new int[]{60}, EvtHelper.getSupportedNativeDisplayRefreshRates());

        assertEquals("1.0", EvtHelper.getApkVersionName());
        assertEquals(1L, EvtHelper.getApkVersionCode());
        assertEquals("config.ini", EvtHelper.capiGetConfigIni());
        assertEquals("1001", EvtHelper.getMetaData("BFYX_GAME_ID"));
        assertEquals(android.os.Build.MODEL, EvtHelper.getAndroidBuildProp("model"));
        // Build properties come back as strings.
        assertEquals("35", EvtHelper.getAndroidBuildProp("VERSION.SDK_INT"));

        // The clipboard: set, then read back while the engine's thread waits for the UI thread.
        EvtHelper.setClipboardText("invite code 42");
        // Runs the looper so the clipboard is set before it is read back.
        AppHost.run(10);
        assertEquals("invite code 42", fromEngineThread(EvtHelper::getClipboardText));
    }
}

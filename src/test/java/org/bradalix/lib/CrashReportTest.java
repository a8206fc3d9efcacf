/*
 * Raises the engine's crash test on the UI thread and passes the resulting NullPointerException to
 * the default uncaught-exception handler on a separate thread. It then checks that a local
 * CrashReportServer, at the configured bug-server address and port, receives the report before the
 * process is killed with status 1.
 */
package org.bradalix.lib;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Process;

import com.xgame.bingfeng.hw.yyzg.R;

import org.bradalix.standin.CrashReportServer;
import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Test
    public void theCrashReportReachesTheCrashServerBeforeTheProcessEnds() throws Exception {
        AppHost.start();
        Context app = RuntimeEnvironment.getApplication();
        try (CrashReportServer server = new CrashReportServer(app.getString(R.string.BugServerAddr),
                app.getResources().getInteger(R.integer.BugServerPort))) {
            // The engine's crash test: the UI thread throws.
            EvtHelper.testCrash();
            Throwable crash = null;
            try {
                // The looper rethrows the crash, possibly wrapped; the cause chain is walked to
                // the NullPointerException, stopping at the root if none is found.
                AppHost.run(10);
            } catch (RuntimeException e) {
                crash = e;
                while (!(crash instanceof NullPointerException) && crash.getCause() != null)
                    crash = crash.getCause();
            }
            assertTrue(String.valueOf(crash), crash instanceof NullPointerException);

            // The runtime hands it to GameApp's CrashHandler.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertSame(CrashHandler.getInstance(), handler);
            final Throwable uncaught = crash;
            AtomicReference<ProcessGuard.Exit> exit = new AtomicReference<>();
            // Runs the handler off the test thread so the test can wait for the report and
            // interrupt the handler. The ProcessGuard.Exit it throws is kept so the exit status
            // can be checked.
            Thread ui = new Thread(() -> {
                try {
                    handler.uncaughtException(Thread.currentThread(), uncaught);
                } catch (ProcessGuard.Exit e) {
                    exit.set(e);
                }
            });
            ui.start();
            CrashReportServer.Report report = server.awaitReport(10000);
            assertNotNull(report);
            // Cuts the handler's 3-second wait short.
            while (ui.isAlive()) {
                ui.interrupt();
                ui.join(50);
            }

            assertEquals("Trunk", report.branch);
            assertEquals("Java 1.0.2.1", report.version);
            assertTrue(report.content.contains("versionName=1.0\n"));
            int trace = report.content.indexOf("java.lang.NullPointerException");
            assertTrue(report.content.substring(trace).contains("EvtHelper.forceToClose"));
            // The checksum covers the content from the exception's trace onward.
            assertEquals(Checksum.compute(report.content.substring(trace)), report.checksum);

            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertEquals(1, exit.get().status);
        }
    }
}

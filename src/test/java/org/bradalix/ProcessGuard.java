package org.bradalix;

import org.junit.rules.ExternalResource;

/**
 * Keeps the run's process alive: System.exit (EvtHelper.exitApp, CrashHandler) throws Exit instead,
 * and GameApp's CrashHandler stops being the JVM's uncaught-exception handler after the test. Not in
 * a package Robolectric instruments: an instrumented security manager recurses into itself.
 */
@SuppressWarnings("removal")
public final class ProcessGuard extends ExternalResource {

    /** What System.exit(status) throws while the guard holds. */
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkPermission(java.security.Permission perm, Object context) {
        }
    }

    @Override
    protected void before() {
        new Exit(0);
        System.setSecurityManager(new ExitTrap());
    }

    @Override
    protected void after() {
        System.setSecurityManager(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}

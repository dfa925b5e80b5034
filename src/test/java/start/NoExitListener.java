package start;

import java.security.Permission;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test host support: the app's crash handler (CrashLogger) ends the process after writing its log, and all tests
 * share one JVM. A crash on a background thread of one test (for example a hidden preference key, which reads as ""
 * like every other hidden key, holding another type) must not end the whole run: only the test runner may exit.
 */
public class NoExitListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("org.apache.maven.surefire")) {
                        return;
                    }
                }
                throw new SecurityException("the app ended the process; the test host goes on");
            }
        });
    }
}

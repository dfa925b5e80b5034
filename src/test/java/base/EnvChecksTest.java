/*
 * Checks that the instrumentation check flags the Robolectric test run and that the network check
 * follows the http.proxyHost system property: off when cleared, on when set.
 */
package base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.remote.SafeControlConfig;
import app.security.check.InstrumentationCheck;
import app.security.check.NetworkCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The safe-control environment checks: a run under a test instrumentation and a proxied network are caught. */
@RunWith(RobolectricTestRunner.class)
public class EnvChecksTest {

    @Test
    public void instrumentationAndProxyAreFlagged() {
        // A default-built config serves both checks.
        SafeControlConfig config = new SafeControlConfig();
        assertTrue(InstrumentationCheck.INSTANCE.check(config));

        System.clearProperty("http.proxyHost");
        assertFalse(NetworkCheck.INSTANCE.check(config));
        System.setProperty("http.proxyHost", "proxy.local");
        try {
            assertTrue(NetworkCheck.INSTANCE.check(config));
        } finally {
            // Cleared in finally so a failed assertion does not leave a proxy set for later tests.
            System.clearProperty("http.proxyHost");
        }
    }
}

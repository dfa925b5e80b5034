/*
 * Two tests start the local server and trigger a fetch that completes asynchronously.
 * SessionManager.update must install a session with config and params. ConfigCache.refreshConfig
 * must replace its empty config with one stamped after one minute before the refresh; waitFor lets
 * both wait without a fixed delay.
 */
package net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.net.config.loader.ConfigCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 2: the online config is fetched from the server (appCfg, atActive), signed, and kept for the parts. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    /**
     * Polls the condition up to 200 times, draining the main looper and then sleeping 50 ms each
     * round. It gives up after about 10 seconds and leaves the assertion that follows to report
     * the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void updateStoresTheServedSession() throws Exception {
        SpKvSnapshot kv = new SpKvSnapshot();
        LocalServer.start();
        SessionManager.update(true);
        waitFor(() -> SessionManager.currentSession() != null);
        ConfigPayload session = SessionManager.currentSession();
        assertNotNull(session);
        assertTrue(session.hasAnyConfig());
        assertNotNull(session.getParams());
        kv.restoreOnceStatusWritten();
    }

    @Test
    public void refreshCachesTheActivationConfig() throws Exception {
        SpKvSnapshot kv = new SpKvSnapshot();
        LocalServer.start();
        // The refreshed config's at-time must be later than one minute before the refresh started.
        long before = System.currentTimeMillis() - 60_000;
        ConfigCache.INSTANCE.refreshConfig();
        // Identity comparison against EMPTY_CONFIG: the cache counts as refreshed once it holds
        // any other object.
        waitFor(() -> ConfigCache.INSTANCE.getConfig() != ConfigCache.INSTANCE.getEMPTY_CONFIG());
        assertNotSame(ConfigCache.INSTANCE.getEMPTY_CONFIG(), ConfigCache.INSTANCE.getConfig());
        assertTrue(ConfigCache.INSTANCE.getConfig().getAtTime() > before);
        kv.restoreOnceStatusWritten();
    }
}

/*
 * Runs the crash monitor's settings fetch once against the local server and checks its effects on
 * shared static state: the retry counter, CacheLookup.settings and RandomRanges. These statics are
 * reset first because earlier tests in the same JVM may have set them. The second half clears the
 * in-memory copy and calls load to show that the fetched answer was persisted.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.crash.CrashEnv;
import app.crash.monitor.CacheLookup;
import app.sync.fetch.ApmConfigFetcher;
import app.sync.fetch.RandomRanges;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The crash monitor's settings fetch asks the server, applies and stores its answer, and a later start reloads it. */
@RunWith(RobolectricTestRunner.class)
public class ApmSettingsTest {

    @Test
    public void fetchAppliesStoresAndReloadsTheSettings() throws Exception {
        LocalServer.start();
        CrashEnv.appContext = RuntimeEnvironment.getApplication();
        CacheLookup.settings = null;
        RandomRanges.hasConfig = false;
        RandomRanges.loaded = false;
        assertTrue(RandomRanges.needsUpdate());

        // Starting the counter at 1 lets the assertion below show that a successful fetch sets it
        // back to 0.
        ApmConfigFetcher.retryCount = 1;
        ApmConfigFetcher.fetchRunnable.run();

        assertEquals(0, ApmConfigFetcher.retryCount);
        assertNotNull(CacheLookup.settings);
        assertFalse(RandomRanges.needsUpdate());

        // the next start finds the stored copy
        CacheLookup.settings = null;
        RandomRanges.hasConfig = false;
        // hasConfig turning true shows that load found the copy stored by the fetch above.
        RandomRanges.load();
        assertTrue(RandomRanges.hasConfig);
        assertNotNull(CacheLookup.settings);
    }
}

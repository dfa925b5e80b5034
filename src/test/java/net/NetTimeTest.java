/*
 * Starts the local server, zeroes the shared NetTime and runs NetTimeFetcher synchronously on the
 * test thread. Any stored time within a minute either side of the local clock passes.
 */
package net;

import static org.junit.Assert.assertTrue;

import app.network.report.NetTime;
import app.network.report.NetTimeFetcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 6: the network time is read from the server's Date header into the shared NetTime. */
@RunWith(RobolectricTestRunner.class)
public class NetTimeTest {
    @Test
    public void fetcherStoresTheServerDate() throws Exception {
        LocalServer.start();
        NetTime netTime = NetTime.getShared();
        netTime.networkTime = 0;
        // The 60-second margin on each side absorbs skew between the response's Date and this
        // JVM's clock, and Date's whole-second precision.
        long before = System.currentTimeMillis() - 60_000;
        new NetTimeFetcher(netTime).run();
        assertTrue(netTime.networkTime > before);
        assertTrue(netTime.networkTime <= System.currentTimeMillis() + 60_000);
    }
}

/*
 * Runs the video player's network client against a local HTTP server and against a socket that
 * never answers, and checks what reaches the completion listener. Each request gets its own
 * Result, and the test thread blocks on that Result's latch. The local server is started once for
 * the whole class, and every request builds its url from the base address it returns. Both tests
 * set the context holder themselves, so neither depends on which one runs first.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.utils.Error;

import net.rentarex.OkHttpNetClient;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.common.AppContextHolder;
import stubs.server.LocalServer;

/** The video player's network client: runs a request on the app's OkHttp client and reports JSON or an error. */
@RunWith(RobolectricTestRunner.class)
public class TTPlayerNetClientTest {
    /**
     * The local server's base address, set once before any test runs; each request appends a path
     * to it.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = LocalServer.start();
    }

    /**
     * Holds one completion. The listener stores data and error before counting the latch down, so
     * once await returns true the test thread sees both fields as they were set.
     */
    private static final class Result implements TTVNetClient.CompletionListener {
        final CountDownLatch done = new CountDownLatch(1);
        JSONObject data;
        Error error;

        @Override
        public void onCompletion(JSONObject data, Error error) {
            this.data = data;
            this.error = error;
            done.countDown();
        }
    }

    @Test
    public void answersJsonOrTheHttpError() throws Exception {
        // Done in each test rather than once for the class, so the test order does not matter.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Result ok = new Result();
        new OkHttpNetClient().startTask(base + "/getBlackSdkEvent?value=e30", Collections.singletonMap("Accept", "application/json"), null, 0, ok);
        // Waits at most 10 s. A false result fails the test instead of letting it hang.
        assertTrue(ok.done.await(10, TimeUnit.SECONDS));
        assertNull(ok.error);
        assertTrue(ok.data.has("names"));

        Result missing = new Result();
        new OkHttpNetClient().startTask(base + "/no/such/path", null, null, 0, missing);
        assertTrue(missing.done.await(10, TimeUnit.SECONDS));
        // A 404 arrives with both fields set: the error has code -9994 and carries the HTTP status
        // as internalCode, and the JSON data repeats the status under "code".
        assertEquals(-9994, missing.error.code);
        assertEquals(404, missing.error.internalCode);
        assertEquals(404, missing.data.getInt("code"));
    }

    @Test
    public void cancelledRequestReportsNothing() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Result result = new Result();
        OkHttpNetClient client = new OkHttpNetClient();
        // A server that takes the request and never answers, so the cancel always comes first.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            client.startTask("http://127.0.0.1:" + silent.getLocalPort() + "/slow", null, null, 0, result);
            client.cancel();
            // Waiting 1 s and getting false shows that, after the cancel, the listener was called
            // with neither data nor an error.
            assertFalse(result.done.await(1, TimeUnit.SECONDS));
        }
        // The cancel is recorded in the client's state field.
        assertEquals(OkHttpNetClient.CANCEL_, client.state);
    }
}

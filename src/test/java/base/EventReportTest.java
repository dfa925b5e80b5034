/*
 * Tests ReportPostTask against the local server on an accepted path and an unknown one, comparing
 * the retry counters each leaves. It also checks that the start's launch-stage report reaches an
 * event endpoint. The local server is started once for the class and its address kept in base. The
 * launch-stage test runs its own loopback server for "/v4/eventpostpoint" and points app.server at
 * it. In finally it restores app.server to base, puts the stage back and stops that server.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.manager.EventReporter;
import app.core.manager.ReportPostTask;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/** Job 4: an app-log report is posted to the log service (the local server stand-in); a refused one is retried. */
@RunWith(RobolectricTestRunner.class)
public class EventReportTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void reportIsPostedOnceWhenAccepted() {
        ReportPostTask task = new ReportPostTask(base + "/service/2/app_log/", "{\"event\":\"launch\"}");
        // run is called directly on the test thread, and the counter is read as soon as it
        // returns.
        task.run();
        // An accepted post leaves the counter at 2; the refused one below runs it down to 0.
        assertEquals(2, task.retryCount);
    }

    @Test
    public void refusedReportIsTriedThreeTimes() {
        ReportPostTask task = new ReportPostTask(base + "/no/such/path", "{}");
        task.run();
        assertEquals(0, task.retryCount);
    }

    /** The start's SDK hub reports its launch stages (attach, app create) to the event service as signed events. */
    @Test
    public void launchStageOfTheStartIsPostedAsAnEvent() throws Exception {
        // The start already ran in the test application, so at least stage 1 must have been
        // reported before this test.
        assertTrue("the start reported its launch stages", EventReporter.sLaunchStage >= 1);
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer events = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        events.createContext("/v4/eventpostpoint", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        events.start();
        // Saved so finally can put the start's own stage back for later tests.
        int stage = EventReporter.sLaunchStage;
        System.setProperty("app.server", "http://127.0.0.1:" + events.getAddress().getPort());
        try {
            // Stage 0 is set before the call so that reportLaunchStage(1) starts from no reported
            // stage.
            EventReporter.sLaunchStage = 0;
            EventReporter.reportLaunchStage(1);
            String body = bodies.poll(10, TimeUnit.SECONDS);
            // The body is URL-safe Base64 of a JSON event.
            JSONObject event = new JSONObject(new String(Base64.getUrlDecoder().decode(body), StandardCharsets.UTF_8));
            assertEquals("sdk_application_create", event.getString("eventId"));
            // The sign must match what signEvent computes for the same event id.
            assertEquals(EventReporter.signEvent("sdk_application_create"), event.getString("sign"));
        } finally {
            System.setProperty("app.server", base);
            EventReporter.sLaunchStage = stage;
            events.stop(0);
        }
    }
}

package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppContextHolder;
import app.persona.PersonaEvents;

@RunWith(RobolectricTestRunner.class)
public class PersonaEventsTest {
    private HttpServer server;
    private final String previousServer = System.getProperty("app.server");

    @After
    public void stop() {
        server.stop(0);
        if (previousServer == null) {
            System.clearProperty("app.server");
        } else {
            System.setProperty("app.server", previousServer);
        }
    }

    @Test
    public void pendingEventsArePostedAsFormAndDroppedOnlyWhenTheServerAccepts() throws Exception {
        LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        java.util.concurrent.atomic.AtomicInteger posts = new java.util.concurrent.atomic.AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ad/v5/pushads", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
            byte[] answer = (posts.getAndIncrement() == 0 ? "{\"errCode\":1}" : "{\"errCode\":0}").getBytes(StandardCharsets.UTF_8);
            bodies.add(body);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("app.server", "http://localhost:" + server.getAddress().getPort());
        AppContextHolder.context = RuntimeEnvironment.getApplication();

        PersonaEvents events = new PersonaEvents();
        assertTrue(events.upLoadFileDirPath.startsWith(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()));
        events.catchJsonObj.put("events", new JSONArray().put(new JSONObject().put("ad", "a1")));
        events.isAddReport = true;
        events.uploadPendingEvents();

        String first = bodies.poll(10, TimeUnit.SECONDS);
        assertTrue(first.startsWith("value="));
        JSONObject posted = new JSONObject(new String(java.util.Base64.getUrlDecoder().decode(URLDecoder.decode(first.substring(6), "UTF-8")), StandardCharsets.UTF_8));
        assertEquals("a1", posted.getJSONArray("events").getJSONObject(0).getString("ad"));
        waitUntilIdle(events);
        // refused: the events stay for the next batch
        assertTrue(events.postJsonObj.has("events"));

        events.isAddReport = true;
        events.uploadPendingEvents();
        bodies.poll(10, TimeUnit.SECONDS);
        waitUntilIdle(events);
        assertFalse(events.postJsonObj.has("events"));
    }

    private static void waitUntilIdle(PersonaEvents events) throws InterruptedException {
        for (int i = 0; i < 400 && events.isUpload; i++) {
            Thread.sleep(25);
        }
        assertFalse(events.isUpload);
    }
}

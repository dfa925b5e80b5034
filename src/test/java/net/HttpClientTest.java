/*
 * Starts the local server once for the class, then checks HttpRequester.fetch in two cases. A
 * reachable endpoint must answer with code 200 and a JSON body that has a names key. An
 * unreachable port must come back with code 500 and an empty body.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.http.HttpRequester;
import app.net.http.HttpResponse2;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 1: the plain GET client the report and tracking fetchers use. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = LocalServer.start();
    }

    @Test
    public void fetchReturnsCodeAndBody() throws Exception {
        HttpRequester requester = new HttpRequester();
        requester.options.headers.put("Accept", "application/json");
        HttpResponse2 response = requester.fetch(base + "/getBlackSdkEvent?value=e30");
        assertEquals(200, response.code);
        assertTrue(new JSONObject(response.body).has("names"));
    }

    @Test
    public void failedFetchKeepsTheErrorCodeAndEmptyBody() {
        // The request goes to loopback port 1, where the test counts on nothing listening, so
        // fetch takes its failure path without any server setup.
        HttpResponse2 response = new HttpRequester().fetch("http://127.0.0.1:1/nothing");
        assertEquals(500, response.code);
        assertEquals("", response.body);
    }
}

/*
 * Runs a loopback HttpServer on a free port, points DPDebugTools.sHost at it and sends a digg
 * action for item 7 through FeedApi. The handler decrypts the body with a key built from the
 * request's Salt header and records the form. It then replies with a JSON result encrypted under a
 * key built from its own salt, which it sends back in the Salt header. The test polls until the
 * success callback fires, restores the host, stops the server and checks the form fields and the
 * decrypted message.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import app.common.AppContextHolder;
import app.common.HashUtils;
import app.content.feed.core.net.response.AnyResult;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import com.bytedance.sdk.dp.DPDebugTools;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sdk.util.json.JsonUtils;

/** Job 1: an API call (a "digg") goes out as a Salt-signed POST whose body is encrypted, and the Salt-signed answer is decrypted for its callback. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @Test
    public void itemActionIsEncryptedBothWays() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AtomicReference<String> form = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/stream/item_action/v1/", exchange -> {
            String salt = exchange.getRequestHeaders().getFirst("Salt");
            // Request path: the body is Base64 text, decoded here and then decrypted with the key
            // HashUtils.buildCacheKey derives from the request's Salt header.
            byte[] sent = Base64.decode(exchange.getRequestBody().readAllBytes(), Base64.DEFAULT);
            form.set(new String(JsonUtils.decrypt(sent, HashUtils.buildCacheKey(salt)), StandardCharsets.UTF_8));
            // The response mirrors the request: encrypt with the key built from salt s2,
            // Base64-encode, and send s2 in the Salt header so the client can rebuild the same
            // key.
            byte[] answer = Base64.encode(JsonUtils.encrypt("{\"ret\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8),
                    HashUtils.buildCacheKey("s2")), Base64.DEFAULT);
            exchange.getResponseHeaders().add("Salt", "s2");
            // The length passed is the encoded byte count, so the client reads exactly the Base64
            // text.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String host = DPDebugTools.sHost;
        // sHost is static, so the old value is kept and put back in finally for later tests.
        DPDebugTools.sHost = "http://127.0.0.1:" + server.getAddress().getPort();
        AtomicReference<AnyResult> result = new AtomicReference<>();
        try {
            FeedApi.sendItemAction("all", "digg", 7L, new ResultCallback<AnyResult>() {
                @Override public void onSuccess(AnyResult data) {
                    result.set(data);
                }

                // Errors are ignored; a failed call leaves result null, and the last assertion
                // then fails with a null pointer.
                @Override public void onError(int code, String message, AnyResult data) {
                }
            });
            // Up to 200 rounds of a 25 ms sleep and looper idling, about 5 seconds, since the
            // callback may arrive through the main looper.
            for (int i = 0; i < 200 && result.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            DPDebugTools.sHost = host;
            server.stop(0);
        }
        // Passing form as the message shows the decrypted body when either field is missing.
        assertTrue(form.get(), form.get().contains("action=digg") && form.get().contains("group_id=7"));
        assertEquals("ok", result.get().message);
    }
}

/*
 * Runs the video settings init task against an in-process HTTP server on a free port, and checks
 * both the request it posts and the settings it forwards. The server's /settings handler records
 * each request body and answers with one JSON object whose data member holds a preload value.
 * Before running the task on the test thread, the test points the region callbacks, the region
 * code, the manager instance and the settings host at its own objects. It then reads the recorded
 * fetch query and the listener's updates.
 */
package tools;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.dp.core.vod.DPVodManager$oO0OOOo0;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.common.AppContextHolder;
import app.settings.fetch.SettingsStore;
import app.settings.vod.VodSettingsInitTask;
import app.settings.vod.VodSettingsManager;
import lib.network.tnc.measure.core.config.RegionSettings;
import lib.network.tnc.measure.core.region.RegionConfig;

@RunWith(RobolectricTestRunner.class)
public class VodSettingsTest {
    /**
     * Implements both callback types with no body, so one instance fills both callback slots of
     * the region config.
     */
    static class VodCallback implements RegionConfig.Callback2, DPVodManager$oO0OOOo0 {
    }

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void prefetchPostsQueryAndForwardsSettings() throws Exception {
        final List<String> bodies = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the host is built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/settings", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"data\":{\"preload\":3}}".getBytes(StandardCharsets.UTF_8);
            // The fixed length must be sent before the body is written, and it matches the byte
            // count of the reply exactly.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();

        AppContextHolder.context = RuntimeEnvironment.getApplication();
        VodCallback callback = new VodCallback();
        RegionConfig.getInstance().callback = callback;
        RegionConfig.getInstance().vodManager = callback;
        RegionSettings.regionCode = "5000";
        VodSettingsManager.instance = new VodSettingsManager(AppContextHolder.context);
        SettingsStore.host = "http://localhost:" + server.getAddress().getPort();
        final List<JSONObject> updates = new ArrayList<>();
        VodSettingsManager.listeners.add(updates::add);

        // The checks read their results as soon as run returns, so the fetch and the forwarding
        // are expected to finish inside this call.
        new VodSettingsInitTask().run();

        JSONObject query = new JSONObject(bodies.get(0)).getJSONObject("TTVideoSettingFetchQuery");
        // The aid is the region code set above, 5000, read as a number; the test never sets the
        // region string, so it comes from the task.
        assertEquals(5000, query.getLong("aid"));
        assertEquals("cn-north-1", query.getString("region"));
        assertEquals(1, updates.size());
        // The forwarded object is the reply's data member, so its preload is 3.
        assertEquals(3, updates.get(0).getInt("preload"));
    }
}

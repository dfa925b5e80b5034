/*
 * Checks the search page's hot words against a local HttpServer on a free port, pointed to through
 * the app.server system property. A first load must fetch twelve words and keep only the first
 * ten. The full answer must then be written to the KvStore cache in the background. A second load,
 * after the server is stopped, must still give ten words from that cache. The property is restored
 * in finally because later tests in the same JVM read it.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.feature.settings.ui.item.list.SearchLoadCoroutine;
import app.feature.settings.ui.item.list.SearchPresenter;
import app.feature.settings.ui.item.list.SearchViewModel;
import app.image.loader.result.Result2;
import app.repo.kv.lite.KvStore;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the search page's hot words come from the hot-search API at the app.server setting, at most ten, and are then served from the one-hour cache. */
@RunWith(RobolectricTestRunner.class)
public class HotwordsTest {
    /**
     * The view model's load coroutine runs to completion on this thread, then the result is read
     * from the LiveData; the assert message prints the result when it is not a Success.
     */
    private static List<?> load(SearchViewModel model) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new SearchLoadCoroutine(model).load(cont));
        Result2<?> result = model.getHotwordsSource().getValue();
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        return (List<?>) result.getValue();
    }

    @Test
    public void hotWordsAreFetchedLimitedAndThenServedFromTheCache() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        StringBuilder words = new StringBuilder();
        // This builds twelve entries, {"keyword":"w0"} through {"keyword":"w11"}, comma-separated
        // with no comma before the first.
        for (int i = 0; i < 12; i++) words.append(i == 0 ? "" : ",").append("{\"keyword\":\"w").append(i).append("\"}");
        byte[] answer = ("{\"success\":1,\"result\":{\"topwords\":[" + words + "]}}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/mobile_v2/buzz/hotspot", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        // Port 0 at creation makes the system pick a free port, read back here.
        int port = server.getAddress().getPort();
        String previousServer = System.getProperty("app.server");
        // the hot-search API is asked at the app.server setting
        System.setProperty("app.server", "http://localhost:" + port);
        try {
        // the store outlives a test; the hidden cache key reads as "" and other tests' entries may stand under it
        KvStore.INSTANCE.getRxDelegate().delete("").blockingGet();
        // Twelve words are served and ten kept.
        List<?> fetched = load(new SearchViewModel());
        assertEquals(10, fetched.size());
        Set<String> texts = new HashSet<>();
        for (Object p : fetched) texts.add(((SearchPresenter) p).getText());
        // The first ten are kept in order: w0 is present and w10 is dropped.
        assertTrue(texts.contains("w0") && !texts.contains("w10"));

        // The cache is written in the background; this polls up to 100 times, idling the main
        // looper and sleeping 25 ms, until the entry is non-empty.
        for (int i = 0; i < 100 && KvStore.INSTANCE.getRxDelegate().getStringAsync("").blockingGet().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The cache holds the full answer, w11 included, while loads give ten, so the cap is
        // applied when the words are served.
        assertTrue(KvStore.INSTANCE.getRxDelegate().getStringAsync("").blockingGet().contains("w11"));

        // With the server stopped, the next load can only succeed from the cache.
        server.stop(0);
        List<?> cached = load(new SearchViewModel());
        assertEquals(10, cached.size());
        } finally {
            // later tests in this JVM use the local server setting
            server.stop(0);
            // The earlier value, or its absence, is put back so later tests see the setting they
            // started with.
            if (previousServer == null) System.clearProperty("app.server"); else System.setProperty("app.server", previousServer);
        }
    }
}

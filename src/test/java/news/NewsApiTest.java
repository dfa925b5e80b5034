/*
 * Builds a Retrofit client for NewsApi against the local server once for the class. It then reads
 * the tab list, the messages of the first tab, and a further messages endpoint, unwrapping each
 * call through NewsApiKt.fetch.
 */
package news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.news.api.NewsApi;
import app.news.api.NewsApiKt;
import com.vellafen.apiimpl.news.entity.HttpResponse;
import com.vellafen.apiimpl.news.entity.HttpResponseWarp;
import com.vellafen.apiimpl.news.entity.News;
import com.vellafen.apiimpl.news.entity.NewsCate;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.LocalServer;

/** Job 7: the news tabs and messages (msgApi/v4) read through NewsApi from the local server. */
@RunWith(RobolectricTestRunner.class)
public class NewsApiTest {
    private static NewsApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit rejects a base URL that does not end in '/', so one is appended to the address
        // LocalServer.start returns.
        api = new Retrofit.Builder()
                .baseUrl(LocalServer.start() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NewsApi.class);
    }

    @Test
    public void tabsAndTheirMessagesAreRead() {
        // The string arguments are fixed test values for the request parameters. fetch yields the
        // parsed body, with the tab list under getData.
        HttpResponse<List<NewsCate>> tabs = NewsApiKt.fetch(api.getTabs("lsn", "1.0", "pid", "cha", "appid"));
        assertNotNull(tabs);
        assertFalse(tabs.getData().isEmpty());
        NewsCate first = tabs.getData().get(0);
        assertTrue(first.getAvailable());
        assertFalse(first.getName().isEmpty());

        // The first tab's c value selects its messages. This response is wrapped twice, so the
        // items sit at getData().getData().
        HttpResponseWarp<List<News>> page =
                NewsApiKt.fetch(api.getMessages("lsn", "1.0", first.getC(), "pid", "cha", "appid"));
        assertNotNull(page);
        List<News> items = page.getData().getData();
        assertFalse(items.isEmpty());
        assertFalse(items.get(0).getTitle().isEmpty());
        // This endpoint takes no tab value but has the same doubly wrapped response shape.
        assertFalse(NewsApiKt.fetch(api.getQihooMessages("lsn", "1.0", "pid", "cha", "appid")).getData().getData().isEmpty());
    }
}

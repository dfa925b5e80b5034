/*
 * Starts the local stub server and swaps InitConfig.secureKey for the key the server publishes
 * through a system property, so the app and the server share one key. Known channels are loaded
 * through a one-channel news fragment, and every row must carry that channel as its category. An
 * unknown channel is requested straight through ApiClient and must succeed with no data. The
 * static key is put back after each test because other tests read the same field.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.content.feed.core.net.response.FeedListResult;
import app.dp.news.item.NewsOneTabFragment;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.feed.callback.FeedParams;
import app.init2.InitConfig;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The stream's channel travels in the Salt-encrypted body: each channel's list gets its own rows, an unknown channel none. */
@RunWith(RobolectricTestRunner.class)
public class ChannelStreamTest {
    /**
     * The key found before the test, kept so putBack can restore the shared static field.
     */
    private String keyBefore;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        keyBefore = InitConfig.secureKey;
        InitConfig.secureKey = System.getProperty(LocalServer.SECURE_KEY);
    }

    @After
    public void putBack() {
        InitConfig.secureKey = keyBefore;
    }

    @Test
    public void eachChannelListsItsOwnRowsAndAnUnknownOneNone() throws Exception {
        List<FeedItem> weather = rows("weather"), almanac = rows("almanac");
        assertFalse(weather.isEmpty());
        assertFalse(almanac.isEmpty());
        // Each row must belong to the channel that was asked for, which shows the channel reached
        // the server in the request.
        for (FeedItem item : weather) assertEquals("weather", item.category);
        for (FeedItem item : almanac) assertEquals("almanac", item.category);

        FeedParams params = FeedParams.newDefault();
        params.url = "news_unknown";
        final FeedListResult[] answer = new FeedListResult[1];
        ApiClient.getInstance().dispatchRequest(new ResultCallback<FeedListResult>() {
            @Override
            public void onSuccess(FeedListResult data) {
                answer[0] = data;
            }

            @Override
            public void onError(int code, String message, FeedListResult data) {
                // Any error fails the test: an unknown channel must be answered with an empty
                // list, not a failure.
                throw new AssertionError(code + " " + message);
            }
        }, params, null);
        // Polls at most 100 times, sleeping 50 ms and then running queued main-looper tasks, so
        // the wait is capped near five seconds. Idling lets a result posted to the main looper
        // reach the callback.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(answer[0].getData().isEmpty());
    }

    /** The rows a one-channel news list shows for the channel. */
    private static List<FeedItem> rows(String channel) throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mScene = "test";
        params.mChannelCategory = channel;
        NewsOneTabFragment page = (NewsOneTabFragment) DPSdk.factory().createNewsOneTab(params);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
        // Stops as soon as the adapter has any item. idleFor also moves the paused main looper's
        // clock forward by 100 ms, so delayed tasks get run.
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        List<FeedItem> rows = new ArrayList<>();
        // The adapter's item list holds plain Objects, so only FeedItem entries are kept for the
        // category check.
        for (Object item : page.adapter.items) if (item instanceof FeedItem) rows.add((FeedItem) item);
        return rows;
    }
}

/*
 * Tests the content feed against the local stub server in three ways. SettingFetcher runs an
 * asynchronous fetch, AppSettings.update merges parsed bundles, and ApiClient reads a channel's
 * stream. The asynchronous tests poll while idling the Robolectric main looper, so results posted
 * there get delivered, with a cap of 100 rounds of 50 ms. The merge test feeds ResultParser
 * hand-written JSON, so each expected value can be traced back to its input.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContextHolder;
import app.content.feed.core.net.response.FeedListResult;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.feed.callback.FeedParams;
import app.feed.callback.ResultParser;
import app.feed.config.AppSettings;
import app.feed.config.SettingFetcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The content feed: settings fetched and merged into AppSettings, and a channel's stream read into feed items. */
@RunWith(RobolectricTestRunner.class)
public class FeedSettingsTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void fetchReachesTheConfigServiceAndKeepsSettingsWhenNothingIsNewer() throws Exception {
        AppSettings settings = new AppSettings();
        SettingFetcher fetcher = new SettingFetcher(settings);
        fetcher.fetch();
        // fetch only starts the request. requesting stays true until an answer or an error ends
        // it, and that is what the loop waits on.
        assertTrue(fetcher.requesting);
        for (int i = 0; i < 100 && fetcher.requesting; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The answer was parsed into a settings bundle (a failed parse reports an error and
        // leaves hasSynced unset); its expire time is not newer, so nothing changed.
        assertFalse(fetcher.requesting);
        assertTrue(fetcher.hasSynced);
        // 0 and "#222222" are the values a new AppSettings starts with, so the fetched bundle
        // replaced nothing.
        assertEquals(0, settings.configVersion);
        assertEquals("#222222", settings.textColor);
    }

    @Test
    public void aPartialBundleMergesOverThePreviousOne() throws Exception {
        AppSettings settings = new AppSettings();
        // The first bundle sets the config version from expire_time 5 and gives one channel with
        // category "c". Two of its three sample values are out of range.
        settings.update(false, null, ResultParser.parse(new JSONObject(
                "{\"expire_time\":5,\"page_info\":{\"colors\":{\"text\":\"#111111\"},"
                        + "\"channels\":[{\"name\":\"n\",\"category\":\"c\"}]},"
                        + "\"source_info\":{\"sample_ratio\":1.5,\"min_sample_count\":0,\"max_sample_count\":9}}")));
        assertEquals(5, settings.configVersion);
        assertEquals("#111111", settings.textColor);
        assertEquals("c", settings.cards.get(0).value);
        // A sample_ratio of 1.5 is stored as 0.4 and a min_sample_count of 0 as 25, while a max of
        // 9 is kept. Out-of-range values are therefore replaced rather than copied.
        assertEquals(0.4, settings.sampleRatio, 0);
        assertEquals(25, settings.minSampleCount);
        assertEquals(9, settings.maxSampleCount);

        // The second bundle carries only expire_time 6 and module_info. Fields it leaves out keep
        // the first bundle's values instead of being reset.
        settings.update(false, null, ResultParser.parse(new JSONObject(
                "{\"expire_time\":6,\"module_info\":{\"enable_feed\":0}}")));
        assertEquals(6, settings.configVersion);
        assertEquals(0, settings.enableFeed);
        assertEquals("#111111", settings.textColor);
        assertEquals(1, settings.cards.size());
        assertEquals(9, settings.maxSampleCount);
    }

    @Test
    public void aChannelStreamIsReadIntoFeedItems() throws Exception {
        final FeedListResult[] got = new FeedListResult[1];
        final int[] error = {0};
        FeedParams params = FeedParams.newDefault();
        // params.url selects the channel; news_hot is one for which the stub server returns rows.
        params.url = "news_hot";
        ApiClient.getInstance().dispatchRequest(new ResultCallback<FeedListResult>() {
            @Override
            public void onSuccess(FeedListResult data) {
                got[0] = data;
            }

            @Override
            public void onError(int code, String message, FeedListResult data) {
                error[0] = code;
            }
        }, params, null);
        // Waits for either callback. error stays 0 until onError stores a code, and got stays null
        // until onSuccess runs.
        for (int i = 0; i < 100 && got[0] == null && error[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, error[0]);
        assertFalse(got[0].getData().isEmpty());
        assertFalse(got[0].hasMore);
        // A non-empty title and a positive groupId show that the first item's fields were parsed,
        // not left at their defaults.
        assertFalse(got[0].getData().get(0).title.isEmpty());
        assertTrue(got[0].getData().get(0).groupId > 0);
    }
}

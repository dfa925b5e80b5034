/*
 * Loads the universal video widget through the SDK factory against the local server, then checks
 * that every card has a video with a duration. It also checks that the maps delivered to the host
 * listener match the first card's item and its video JSON. Finally it requests the video model for
 * that card's id and checks the id and height served back. setUp swaps in the server's secure key
 * and putBack restores it, because the key is a static shared with other tests.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContextHolder;
import app.content.feed.core.net.response.ItemResult;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.init2.InitConfig;
import app.news.model.FeedItem;
import app.news.model.VideoInfo;
import app.news.nativedata.FeedNativeData;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The universal video widget, loaded through the SDK's factory, shows the served videos; a card's video model comes back for its id. */
@RunWith(RobolectricTestRunner.class)
public class UniversalWidgetTest {
    /**
     * Holds the static key as it was before the test, for putBack.
     */
    private String keyBefore;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        keyBefore = InitConfig.secureKey;
        // The key comes from a system property named by the local server, so request bodies are
        // sealed with a key the server can read.
        InitConfig.secureKey = System.getProperty(LocalServer.SECURE_KEY);
    }

    @After
    public void putBack() {
        InitConfig.secureKey = keyBefore;
    }

    @Test
    public void theWidgetShowsVideosAndACardsModelComesBack() throws Exception {
        // One-element arrays let the anonymous callbacks store their results for the test thread.
        final List<?>[] delivered = new List<?>[1];
        final IDPElement[] widget = new IDPElement[1];
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain();
        params.mScene = "test";
        params.mListener = new IDPNewsListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                delivered[0] = list;
            }
        };
        DPSdk.factory().loadUniversalVideo(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                // Any load error fails the test with its code and message.
                throw new AssertionError(c + " " + msg);
            }

            @Override
            public void onSuccess(IDPElement element) {
                widget[0] = element;
            }
        });
        // Polls up to 100 times, with 50 ms of real sleep and a main-looper idle, until the widget
        // arrives.
        for (int i = 0; i < 100 && widget[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<IDPNativeData> cards = widget[0].getApiDatas();
        assertFalse(cards.isEmpty());
        for (IDPNativeData card : cards) {
            assertTrue(card.isHasVideo());
            assertTrue(card.getVideoDuration() > 0);
        }
        // The first delivered map must describe a video.
        assertEquals("video", ((Map<?, ?>) delivered[0].get(0)).get("content_type"));

        FeedItem first = ((FeedNativeData) cards.get(0)).newsItem;
        // The delivered map for card 0 must carry the same group id, duration and first-rendition
        // size as that card's item and its video JSON.
        Map<?, ?> reported = (Map<?, ?>) delivered[0].get(0);
        assertEquals(first.groupId, reported.get("group_id"));
        assertEquals(first.videoInfo.videoJson.getInt("video_duration"), reported.get("video_duration"));
        assertEquals(first.videoInfo.videoJson.getJSONObject("video_list").getJSONObject("video_1").getLong("size"),
                reported.get("video_size"));
        final ItemResult[] model = new ItemResult[1];
        // The model is fetched by the first card's video id, so the reply can be checked against
        // that id.
        ApiClient.getInstance().requestVideoModel("open_sv_daoliu_card", first.videoInfo.videoId, new ResultCallback<ItemResult>() {
            @Override
            public void onSuccess(ItemResult data) {
                model[0] = data;
            }

            @Override
            public void onError(int code, String message, ItemResult data) {
                throw new AssertionError(code + " " + message);
            }
        });
        for (int i = 0; i < 100 && model[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VideoInfo info = model[0].data;
        assertEquals(first.videoInfo.videoId, info.videoId);
        // The served model must report a video height of 1280.
        assertEquals(1280, info.getVideoHeight());
    }
}

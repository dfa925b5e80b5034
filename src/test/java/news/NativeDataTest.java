/*
 * Checks two ways feed news reach the caller's own UI as native data. First, a FeedItem parsed
 * from cached JSON is wrapped in FeedNativeData, and the extra string it produces is read back by
 * NativeDataParser. Second, a channel's native news are loaded through the content SDK's factory
 * from the local server. The second test needs the app context set and the server started before
 * the load, and it polls the main looper because the listener is called back asynchronously.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContextHolder;
import app.feed.callback.CachedItemParser;
import app.news.model.FeedItem;
import app.news.nativedata.FeedNativeData;
import app.news.nativedata.NativeDataParser;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** Native data for the caller's own UI: a feed item's sealed extra opens again only under its own group id. */
@RunWith(RobolectricTestRunner.class)
public class NativeDataTest {

    @Test
    public void theDataExtraCarriesTheItemAndItsStateBackUnderItsOwnGroupOnly() throws Exception {
        // The JSON gives group 42 and a digg_count of 3, which the assertions below expect as the
        // group id and the up count.
        FeedItem item = CachedItemParser.parse(new JSONObject(
                "{\"group_id\":42,\"title\":\"Title\",\"tag\":\"news_hot\",\"digg_count\":3}"));
        // This is set after parsing so the round trip shows the liked flag travels in the extra.
        // The favored flag is left unset and comes back false.
        item.isLiked = true;
        // The second argument becomes the parsed item's category, news_local, rather than the
        // news_hot tag in the JSON.
        FeedNativeData data = new FeedNativeData(item, "news_local");
        assertEquals(42, data.getGroupId());
        assertTrue(data.isLike());
        assertEquals(3, data.getUpCount());

        String extra = data.getDataExtra();
        FeedItem back = new NativeDataParser().parse(42, extra);
        assertEquals("Title", back.title);
        assertEquals(42, back.groupId);
        assertTrue(back.isLiked);
        assertFalse(back.isFavored);
        assertEquals("news_local", back.category);

        // With group 43 the parser returns null instead of an item, so callers must pass the
        // matching group id and handle a null result.
        assertNull(new NativeDataParser().parse(43, extra));
    }

    @Test
    public void nativeNewsOfAChannelComeFromTheStream() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // One-element arrays let the anonymous listener write results that the test thread reads
        // while polling. error stays 0 until onDPError gives a code.
        final List<?>[] got = new List<?>[1];
        final int[] error = {0};
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mChannelCategory = "news_hot";
        DPSdk.factory().loadNativeNews(params, new IDPNativeData.DPNativeDataListener() {
            @Override
            public void onDPNativeDataLoad(List<IDPNativeData> list) {
                got[0] = list;
            }

            @Override
            public void onDPError(int code, String msg) {
                error[0] = code;
            }
        });
        // Polls up to 100 times, sleeping 50 ms and draining the main looper each round, so about
        // five seconds at most. It stops early once a list or a non-zero error code arrives.
        for (int i = 0; i < 100 && got[0] == null && error[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, error[0]);
        // got[0] holds the list only if the listener ran. The cast is needed because the holder
        // array is typed List<?>.
        IDPNativeData first = (IDPNativeData) got[0].get(0);
        assertFalse(first.getTitle().isEmpty());
        assertTrue(first.getGroupId() > 0);
    }
}

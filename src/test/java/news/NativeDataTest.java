package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.feed.callback.CachedItemParser;
import app.news.model.FeedItem;
import app.news.nativedata.FeedNativeData;
import app.news.nativedata.NativeDataParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Native data for the caller's own UI: a feed item's sealed extra opens again only under its own group id. */
@RunWith(RobolectricTestRunner.class)
public class NativeDataTest {

    @Test
    public void theDataExtraCarriesTheItemAndItsStateBackUnderItsOwnGroupOnly() throws Exception {
        FeedItem item = CachedItemParser.parse(new JSONObject(
                "{\"group_id\":42,\"title\":\"Title\",\"tag\":\"news_hot\",\"digg_count\":3}"));
        item.isLiked = true;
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

        assertNull(new NativeDataParser().parse(43, extra));
    }
}

/*
 * Checks the data source against the local server: the first test reads the tab list and one page
 * of the "weather" channel, and the second compares two pages of it. Each test starts the server
 * itself and the @After hook stops it. Every call blocks on the first list its Observable emits,
 * so the test runs synchronously.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import app.ui.pager.FeedItem;
import app.ui.pager.FeedVideoHolder;
import app.ui.pager.PageDataSource;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 2 (data): the message feed's tabs (msgApi/v4 getTab) and one channel's messages (getMsg) through FeedApi's Retrofit client. */
@RunWith(RobolectricTestRunner.class)
public class MessageFeedTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void tabsAndAChannelsMessagesComeFromTheMessageApi() throws Exception {
        LocalServer.start();
        PageDataSource source = new PageDataSource("weather");

        List<FeedVideoHolder> tabs = source.loadTopics().blockingFirst();
        assertEquals(3, tabs.size());
        assertEquals("weather", tabs.get(0).getCode());
        assertEquals("天气", tabs.get(0).getName());

        List<FeedItem> items = source.loadFeeds(0, 10).blockingFirst();
        assertEquals(10, items.size());
        for (FeedItem item : items) {
            assertEquals("weather", item.getUserId());
            assertFalse(item.getTitle().isEmpty());
        }
    }

    @Test
    public void theNextPageHoldsOtherMessages() throws Exception {
        LocalServer.start();
        PageDataSource source = new PageDataSource("weather");
        // Pages 1 and 2 of size 10 are fetched; no title of the second may appear in the first, so
        // paging moves on instead of repeating rows.
        List<FeedItem> first = source.loadFeeds(1, 10).blockingFirst(), second = source.loadFeeds(2, 10).blockingFirst();
        assertFalse(second.isEmpty());
        for (FeedItem item : second) {
            for (FeedItem seen : first) assertNotEquals(seen.getTitle(), item.getTitle());
        }
    }
}

/*
 * Loads the home tabs and a single news page through their view models against the local server.
 * It waits on their LiveData by polling the main looper. serveNews must run first, since it starts
 * the server and sets the shared ConfigStore's insertion, retry, thread and content settings. The
 * second test also checks where insertItems places ad slots.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.data.resource.Resource;
import app.home.tabs.MultiNewsViewModel;
import app.home.tabs.ViewModelFactory;
import app.model.parcel.ContentDescriptor;
import app.multitype.model.ItemPair;
import app.news.single.NewsSingleViewModel;
import app.news.single.SingleViewModelFactory;
import app.ui.page.ConfigStore;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The home tabs and the single news page load what the news server serves. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsLoadTest {

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms, until the LiveData holds a
     * value. It returns null if nothing came in about five seconds.
     */
    private static Resource<?> await(LiveData<? extends Resource<?>> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return data.getValue();
    }

    private static void serveNews() throws Exception {
        LocalServer.start();
        ConfigStore store = ConfigStore.Companion.getInstance();
        store.setInsertDisabled(false);
        // Retries are capped at one and the thread count set to three for these tests. Insertion
        // stays on for the slot checks.
        store.setMaxRetries(1);
        store.setThreadCount(3);
        store.getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("csj", "")));
    }

    @Test
    public void homeTabsLoadTheServedTabs() throws Exception {
        serveNews();
        MultiNewsViewModel tabs = new ViewModelFactory().create(MultiNewsViewModel.class);
        // Tab type 1 must be set before loadTab, whose result then appears in getTabs.
        tabs.setTabType(1);
        tabs.loadTab();
        Resource<?> result = await(tabs.getTabs());
        assertTrue(result.isSuccess());
        assertFalse(((List<?>) result.data).isEmpty());
    }

    @Test
    public void singleNewsPageLoadsTheServedListWithAdSlots() throws Exception {
        serveNews();
        NewsSingleViewModel page = new SingleViewModelFactory().create(NewsSingleViewModel.class);
        page.loadNews(true, "all");
        Resource<?> result = await(page.getNewsEvents());
        assertTrue(result.isSuccess());
        List<?> news = (List<?>) result.data;
        assertFalse(news.isEmpty());

        // An ad slot follows the first item, then every third one after it.
        List<Object> withSlots = page.insertItems(true, (List<Object>) news);
        // Index 1 is the slot that follows the first item.
        assertTrue(withSlots.get(1) instanceof ItemPair);
        // With news a, b, c, d, e the result is a, slot, b, c, d, slot, e. With only four news no
        // slot lands at index 5, so the equality holds both ways.
        assertEquals(news.size() > 4, withSlots.size() > 5 && withSlots.get(5) instanceof ItemPair);
    }
}

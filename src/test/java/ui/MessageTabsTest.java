/*
 * The first test lets the tabbed page fragment load its tabs from the local server and checks that
 * the first pager page lists that channel's messages. The second gives it a fake source that
 * delivers two tab lists and counts the events a page switch reports. waitFor() and the lookup
 * helpers poll the view tree, because the pages are built after layout.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.layout.RecyclerRefreshBinding;
import app.binding.layout.TabPagerBinding;
import app.debug.cache.EventBus;
import app.ui.pager.FeedApi;
import app.ui.pager.FeedItem;
import app.ui.pager.FeedVideoHolder;
import app.ui.pager.ListFragment;
import app.ui.pager.PageDataSource;
import app.ui.pager.PageListFragment;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** Job 2 (tabs): the category page loads the tabs (getTab), shows one tab a channel, and its pager's first page lists that channel's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {
    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round; on
     * timeout it returns quietly and the assertions that follow fail instead.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTabsComeFromTheServerAndTheFirstPageListsItsChannel() throws Exception {
        LocalServer.start();
        // Fetched first so the expected count and first title come from the server's own data.
        List<FeedItem> weather = new PageDataSource("weather").loadFeeds(0, 10).blockingFirst();
        // each request gets the channel's next page: a restarted server answers the first one again
        LocalServer.stop();
        LocalServer.start();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageListFragment pages = new PageListFragment();
        // The source gets an empty channel code; the tab list below still has the server's three
        // tabs.
        pages.setViewModel(new PageDataSource(""));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        TabPagerBinding binding = pages.binding;
        waitFor(() -> binding.tabLayout.getTabCount() > 0);

        assertEquals(3, binding.tabLayout.getTabCount());
        assertEquals("天气", ((TextView) binding.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(3, binding.viewPager2.getAdapter().getItemCount());

        View root = activity.findViewById(android.R.id.content);
        // The pager's first page is created during layout, so the root gets an exact 1080 by 1920
        // pass before the wait.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        waitFor(() -> firstPage(pages) != null && listOf(firstPage(pages)).getAdapter().getItemCount() > 0);
        RecyclerView list = listOf(firstPage(pages));
        // Two more rows than messages, because ad rows are mixed into the served page.
        assertEquals(weather.size() + 2, list.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs and the 20000 px height leaves room for the rows,
        // so position 0 has a holder to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals(weather.get(0).getTitle(), firstTitle.getText().toString());
    }

    @Test
    public void aTabListDeliveredAgainReportsEachPageOfTheNewListOnce() throws Exception {
        LocalServer.start();
        List<FeedVideoHolder> first = Collections.singletonList(new FeedVideoHolder("A", "1", ""));
        List<FeedVideoHolder> second = Arrays.asList(new FeedVideoHolder("B", "2", ""), new FeedVideoHolder("C", "3", ""));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageListFragment pages = new PageListFragment();
        pages.setViewModel(new FeedApi.FeedSource() {
            // Emits two tab lists in a row, one tab and then two; loadFeeds never emits, so the
            // pages stay empty and only the tab handling is observed.
            @Override public Observable<List<FeedVideoHolder>> loadTopics() { return Observable.just(first, second); }
            @Override public Observable<List<FeedItem>> loadFeeds(int page, int size) { return Observable.never(); }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.binding.tabLayout.getTabCount());

        List<Map<String, ?>> events = new ArrayList<>();
        EventBus.Listener listener = (event, params) -> events.add(params);
        // The listener is registered only around the page switch and removed in finally, so events
        // from setup or from later tests are not counted.
        EventBus.addListener(listener);
        try {
            pages.binding.viewPager2.setCurrentItem(1, false);
        } finally {
            EventBus.removeListener(listener);
        }
        // Exactly one event, carrying the "C" given to the new list's second tab, which
        // setCurrentItem(1, false) moved to without a smooth scroll.
        assertEquals(1, events.size());
        assertEquals(true, events.get(0).containsValue("C"));
    }

    private static ListFragment firstPage(PageListFragment pages) {
        // The first child ListFragment whose view exists, or null while the pager has not created
        // one.
        for (Fragment f : pages.getChildFragmentManager().getFragments()) {
            if (f instanceof ListFragment && f.getView() != null) return (ListFragment) f;
        }
        return null;
    }

    private static RecyclerView listOf(ListFragment page) {
        return ((RecyclerRefreshBinding) page.binding).itemList;
    }
}

/*
 * Drives NewsSingleFragment against the local server, with the content config set through
 * ConfigStore's listeners. It checks that the first page is listed with ad slots. It checks that
 * scrolling to the end pages through a channel until the list reports NO_MORE. It checks that each
 * channel's first page is shown again when the server is stopped. ConfigStore is a shared
 * instance, so each test sets the descriptor it needs before opening a page.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState;
import androidx.appcompat.widget.refresh.recycler.XRecyclerView;
import androidx.fragment.app.FragmentActivity;
import app.data.resource.Resource;
import app.model.parcel.ContentDescriptor;
import app.model.parcel.NameValuePair;
import app.model.parcel.ParcelPayload;
import app.multitype.model.ItemPair;
import app.news.single.NewsSingleFragment;
import app.ui.page.ConfigStore;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.LocalServer;

/** The single news page asks for its tab's first page and lists the served news with ad slots between them. */
@RunWith(RobolectricTestRunner.class)
public class NewsSingleListTest {

    @Test
    public void singleNewsPageListsTheServedNews() throws Exception {
        LocalServer.start();
        // Insertion is switched on and the listeners get a successful resource with the csj
        // descriptor, so ad slots can be mixed into the list as the ItemPair check below expects.
        ConfigStore store = ConfigStore.Companion.getInstance();
        store.setInsertDisabled(false);
        store.getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("csj", "")));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsSingleFragment page = NewsSingleFragment.Companion.newInstance(new NameValuePair("all", "all"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The list view model is itself the recycler view's adapter, as asserted below, so this
        // list fills as rows arrive. Polling runs at most 200 rounds of idle plus 25 ms.
        List<Object> items = page.getListViewModel().getItems();
        for (int i = 0; i < 200 && items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(items.isEmpty());
        assertSame(page.getListViewModel(), page.getBinding().recyclerView.getAdapter());
        assertFalse(page.getBinding().refreshLayout.isRefreshing());
        // The first row is a news item (ParcelPayload), and ItemPair ad slots appear somewhere
        // among the rows.
        assertTrue(items.get(0) instanceof ParcelPayload);
        assertTrue(items.stream().anyMatch(it -> it instanceof ItemPair));
    }

    /** Scrolled to its end, the list loads the tab's pages until the server has no more, shows so and asks no further. */
    @Test
    public void scrolledToItsEndTheListShowsNoMore() throws Exception {
        // each request gets the channel's next page: a restarted server answers the first one again
        LocalServer.stop();
        LocalServer.start();
        // This sets a different descriptor from the first test, replacing whatever the shared
        // ConfigStore held.
        ConfigStore.Companion.getInstance().getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("news360", "")));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsSingleFragment page = NewsSingleFragment.Companion.newInstance(new NameValuePair("黄历", "almanac"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        XRecyclerView list = page.getBinding().recyclerView;
        // Makes up to 400 scrolls, each with 50 ms of looper time and a 25 ms sleep, stopping once
        // the load state reaches NO_MORE.
        for (int i = 0; i < 400 && list.getLoadState() != LoadState.NO_MORE; i++) scrollToEnd(list);
        assertEquals(LoadState.NO_MORE, list.getLoadState());
        // Twenty more scrolls must add no rows, which shows no further page is asked for after
        // NO_MORE.
        int shown = page.getListViewModel().getItems().size();
        for (int i = 0; i < 20; i++) scrollToEnd(list);
        assertEquals(shown, page.getListViewModel().getItems().size());
        // Across all its pages the channel yields 30 news items. Counting only ParcelPayload
        // leaves ad slots out.
        assertEquals(30, page.getListViewModel().getItems().stream().filter(it -> it instanceof ParcelPayload).count());
        // The last adapter position is bound to a view holder whose nql text is compared with the
        // end message.
        TextView end = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.nql);
        assertEquals("没有更多", end.getText().toString());
    }

    /** A tab's first page is saved; while the server is down a list of that tab shows the saved rows, each tab its own. */
    @Test
    public void withTheServerDownEachTabShowsItsSavedPage() throws Exception {
        // Each channel is opened while the server is up. The weather channel must give 10 titles
        // that differ from the almanac channel's, so one page served for both channels would fail
        // the test.
        LocalServer.start();
        ConfigStore.Companion.getInstance().getListeners().setValue(new Resource<>(0, "", new ContentDescriptor("news360", "")));
        List<String> weather = titles(openList("weather"));
        List<String> almanac = titles(openList("almanac"));
        assertEquals(10, weather.size());
        assertFalse(weather.equals(almanac));
        // With the server stopped, each channel must give back the same titles in the same order.
        LocalServer.stop();
        try {
            assertEquals(weather, titles(openList("weather")));
            assertEquals(almanac, titles(openList("almanac")));
        } finally {
            LocalServer.start();
        }
    }

    /**
     * Attaches a new single news page for the channel to its own activity and polls up to 200
     * rounds of idle plus 25 ms until rows appear. It returns the live list, which is still empty
     * if nothing came.
     */
    private static List<Object> openList(String channel) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsSingleFragment page = NewsSingleFragment.Companion.newInstance(new NameValuePair(channel, channel));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        List<Object> items = page.getListViewModel().getItems();
        for (int i = 0; i < 200 && items.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return items;
    }

    /**
     * Keeps only the news rows and maps each to its name, in order, so ad slots drop out.
     */
    private static List<String> titles(List<Object> items) {
        return items.stream().filter(it -> it instanceof ParcelPayload).map(it -> ((ParcelPayload) it).getName()).collect(Collectors.toList());
    }

    /**
     * Scrolls to the last adapter position only when an adapter is attached, then gives 50 ms of
     * main-looper time and a 25 ms sleep for background loads. Reaching that position is what the
     * paging test relies on to ask for the next page.
     */
    private static void scrollToEnd(XRecyclerView list) throws InterruptedException {
        if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(25);
    }
}

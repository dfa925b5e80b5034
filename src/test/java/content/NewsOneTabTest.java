/*
 * Creates the one-channel news list through the DPSdk factory, attaches it to a host activity and
 * waits until the adapter has items. One test matches a laid-out row's title view against its feed
 * item. The other taps a row's dislike control, which opens a DislikeDialog2 that
 * DislikePopupManager holds. Picking a reason must remove the row, and this is done twice in a
 * row. Cancelling must leave every row in place.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppContextHolder;
import app.dp.news.item.NewsOneTabFragment;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;

import java.util.concurrent.TimeUnit;

import dislike.dialog.DislikeDialog2;
import dislike.dialog.DislikePopupManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The content SDK's one-channel news list: made by the factory, shown in a host, it loads the stream and lists it; a row's dislike removes it. */
@RunWith(RobolectricTestRunner.class)
public class NewsOneTabTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theListShowsTheServedStream() throws Exception {
        NewsOneTabFragment page = shownList();
        RecyclerView list = page.recyclerView;
        int i = 0;
        // The adapter can hold items that are not FeedItems, so the first FeedItem's position is
        // found. The child at that position is read, which relies on the list being laid out from
        // position 0 with no scroll.
        while (!(page.adapter.items.get(i) instanceof FeedItem)) {
            i++;
        }
        TextView title = list.getChildAt(i).findViewById(R.id.ttdp_news_title);
        assertEquals(((FeedItem) page.adapter.items.get(i)).title, title.getText().toString());
    }

    @Test
    public void aDislikePickRemovesItsRowAndCancelKeepsEveryRow() throws Exception {
        NewsOneTabFragment page = shownList();
        for (int round = 0; round < 2; round++) {
            // Each round takes the first dislikeable row still in the adapter, so the second round
            // picks a different item from the first.
            Object item = tapDislike(page);
            int count = page.adapter.getItemCount();
            DislikeDialog2 dialog = DislikePopupManager.getInstance().popupRef.get();
            // Clicks the first child of the dialog's page flipper as the reason pick. This must
            // close the dialog and drop exactly the tapped item, so the count falls by one.
            dialog.pageFlipper.getChildAt(0).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(page.adapter.items.contains(item));
            assertEquals(count - 1, page.adapter.getItemCount());
        }
        tapDislike(page);
        int count = page.adapter.getItemCount();
        DislikeDialog2 dialog = DislikePopupManager.getInstance().popupRef.get();
        // cancel closes the dialog without a pick, so the item count must stay the same.
        dialog.cancel();
        assertFalse(dialog.isShowing());
        assertEquals(count, page.adapter.getItemCount());
    }

    /** Taps the dislike control of the first laid-out row of the current stream and gives the item that row shows. */
    private static Object tapDislike(NewsOneTabFragment page) {
        // Runs queued main-looper work so that changes from the previous round reach the list
        // before it is laid out again.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.recyclerView;
        // Measures and lays the list out again so its children reflect the adapter's current
        // items.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Scans children in order and returns at the first row whose dislike control is visible
        // and whose tagged item is still in the adapter, so rows already removed are passed over.
        for (int c = 0; ; c++) {
            View row = list.getChildAt(c);
            View dislike = row.findViewById(R.id.ttdp_news_item_dislike);
            // The item is read from the tag on the row's item layout; a row with no dislike
            // control gives null and is skipped.
            Object item = dislike == null ? null : row.findViewById(R.id.ttdp_news_item_view_layout).getTag();
            if (item != null && dislike.getVisibility() == View.VISIBLE && page.adapter.items.contains(item)) {
                dislike.performClick();
                assertTrue(DislikePopupManager.getInstance().popupRef.get().isShowing());
                return item;
            }
        }
    }

    private static NewsOneTabFragment shownList() throws Exception {
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mScene = "test";
        IDPWidget widget = DPSdk.factory().createNewsOneTab(params);
        assertNotNull(widget);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        NewsOneTabFragment page = (NewsOneTabFragment) widget;
        // Waits at most 100 rounds, each a 50 ms sleep plus 100 ms of main-looper time, for the
        // first items to arrive.
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(page.adapter.getItemCount() > 0);
        RecyclerView list = page.recyclerView;
        // Lays the list out at 1080 by 1920 so that it has child rows for the tests to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return page;
    }
}

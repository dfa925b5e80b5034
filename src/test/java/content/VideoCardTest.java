/*
 * Loads the video card through the SDK factory against the local server and checks the row it
 * builds, the player page its title opens, and its event-bus subscription. loadCard waits until
 * either callback fires and fails on any error code. The tests then reach into the row's adapter,
 * its click target and the shared bus, adding the row to a real activity to see it subscribe on
 * attach and unsubscribe on detach.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppContextHolder;
import app.feed.videocard.item.VideoCardHolder;
import app.news.model.Empty;
import app.news.model.Stub;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.ae.b;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The video card: loaded through the SDK's factory, the served videos become a horizontal row of cards. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    /**
     * Returns the loaded card; every test starts from here and waits for the factory.
     */
    private VideoCardHolder loadCard() throws Exception {
        final IDPElement[] card = new IDPElement[1];
        // Zero means no error yet; any other value ends the wait and fails the check after the
        // loop.
        final int[] code = {0};
        DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain();
        DPSdk.factory().loadVideoCard(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement element) {
                card[0] = element;
            }
        });
        // The card waits for its first ad a little, then comes without it.
        for (int i = 0; i < 100 && card[0] == null && code[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A card that failed to load cannot reach the cast below.
        assertEquals(0, code[0]);
        return (VideoCardHolder) card[0];
    }

    @Test
    public void theServedVideosFillTheCardRow() throws Exception {
        VideoCardHolder holder = loadCard();
        assertTrue(holder.items.get(0) instanceof FeedItem);
        b row = (b) holder.getView();
        assertEquals(1, row.cardType);
        // The row: a leading spacer, the cards, and the trailing "more" cell.
        assertTrue(row.adapter.getItemCount() >= holder.items.size() + 2);
        assertTrue(row.adapter.oO0OOOo0.get(0) instanceof Stub);
        assertTrue(row.adapter.oO0OOOo0.get(row.adapter.oO0OOOo0.size() - 1) instanceof Empty);
        // The card's first item sits after the leading spacer, so its index must be above zero.
        int first = row.adapter.oO0OOOo0.indexOf(holder.items.get(0));
        assertTrue(first > 0);
        // A detached FrameLayout serves as parent so the cell can be created and bound without
        // laying out the row.
        RecyclerView.ViewHolder cell = row.adapter.onCreateViewHolder(new FrameLayout(row.getContext()), row.adapter.getItemViewType(first));
        row.adapter.onBindViewHolder(cell, first);
        TextView title = cell.itemView.findViewById(R.id.ttdp_video_card_item_tv);
        assertNotNull(title);
        assertTrue(title.getText().length() > 0);
    }

    @Test
    public void theTitleOpensThePlayerAtTheLastVideo() throws Exception {
        VideoCardHolder holder = loadCard();
        b row = (b) holder.getView();
        // Clicking the content container should start the player page.
        row.contentContainer.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // The card's type code of the player, and the list handed to it starts at the row's last video.
        assertEquals(3, DPDrawPlayActivity.sFrom);
        assertEquals(holder.items.get(holder.items.size() - 1), DPDrawPlayActivity.sItemList.get(0));
    }

    @Test
    public void aCardLeavingTheScreenKeepsTheOtherListenersOfTheBus() throws Exception {
        VideoCardHolder holder = loadCard();
        b row = (b) holder.getView();
        EventBus bus = EventBus.getInstance();
        EventSubscriber other = event -> { };
        bus.register(other);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(row);
            // Attaching the row to a window registers its listener on the bus, and removing it
            // unregisters only that listener.
            assertTrue(bus.subscribers.contains(row.itemEventListener));
            content.removeView(row);
            assertFalse(bus.subscribers.contains(row.itemEventListener));
            assertTrue(bus.subscribers.contains(other));
        } finally {
            // The bus is shared, so the extra subscriber is removed even if an assertion above
            // fails.
            bus.subscribers.remove(other);
        }
    }
}

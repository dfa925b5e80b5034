/*
 * Tests the video grid made by the SDK factory against the local server: shown in a host activity,
 * it fills its adapter, then its rows show each video's title, and a tapped video opens the player
 * page playing that video. showGrid adds the widget's fragment, waits for items and lays out the
 * list so that rows can be found by position. setUp swaps in the server's secure key and drops
 * stale toasts; putBack restores the key.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.draw.comment.SeekBarController;
import app.feed.grid.card.GridFragment;
import app.init2.InitConfig;
import app.news.model.FeedItem;
import app.ui.click.DebouncedClickListener;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The content SDK's video grid: made by the factory, shown in a host, it loads the videos and shows them two by two. */
@RunWith(RobolectricTestRunner.class)
public class VideoGridTest {
    /**
     * Holds the static key from before the test, for putBack.
     */
    private String keyBefore;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // The server reads the grid's channel from the sealed body.
        keyBefore = InitConfig.secureKey;
        InitConfig.secureKey = System.getProperty(LocalServer.SECURE_KEY);
        // Toasts earlier tests in this JVM queued hold views of windows that are gone.
        app.toast.queue.ToastManager toasts = app.toast.queue.ToastManager.Holder.instance;
        // Pending toast messages and queued toasts are both removed; the empty loop drains the
        // queue.
        toasts.removeCallbacksAndMessages(null);
        while (toasts.queue.poll() != null) {
        }
    }

    @After
    public void putBack() {
        InitConfig.secureKey = keyBefore;
    }

    private GridFragment showGrid(IDPWidget widget) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its adapter and list exist before polling
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        GridFragment grid = (GridFragment) widget;
        // The page waits for its first ad a little, then shows the videos without it.
        for (int i = 0; i < 100 && grid.adapter.getItemCount() == 0; i++) {
            // Each round sleeps 50 ms of real time for the server and advances the main looper 100
            // ms, at most 100 rounds.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(grid.adapter.getItemCount() > 0);
        // A fixed layout makes the list create child views, which the lookups by position and
        // child index need.
        grid.recyclerView.measure(0, 0);
        grid.recyclerView.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Returns the index of the first FeedItem, skipping other entries; get throws past the end if
     * the list holds none.
     */
    private static int firstVideo(GridFragment grid) {
        int i = 0;
        while (!(grid.adapter.items.get(i) instanceof FeedItem)) {
            i++;
        }
        return i;
    }

    @Test
    public void theGridAndTheDoubleFeedShowTheDefaultChannelsVideos() throws Exception {
        // The grid and the double feed run the same checks.
        for (IDPWidget widget : new IDPWidget[] {DPSdk.factory().createGrid(DPWidgetGridParams.obtain()),
                DPSdk.factory().createDoubleFeed(DPWidgetGridParams.obtain())}) {
            GridFragment grid = showGrid(widget);
            int i = firstVideo(grid);
            FeedItem item = (FeedItem) grid.adapter.items.get(i);
            assertNotNull(item.videoInfo);
            // Child index i stands for adapter position i because the list was just laid out from
            // its top.
            TextView desc = grid.recyclerView.getChildAt(i).findViewById(R.id.ttdp_grid_item_desc);
            assertEquals(item.title, desc.getText().toString());
        }
    }

    @Test
    public void aTappedVideoOfTheDrawChannelPlaysInThePlayerPage() throws Exception {
        DPWidgetGridParams params = DPWidgetGridParams.obtain();
        params.mScene = "hotsoon_video_detail_draw";
        GridFragment grid = showGrid(DPSdk.factory().createGrid(params));
        // An item another page left for the player page would be opened instead of the tapped one.
        DPDrawPlayActivity.sItem = null;
        // Taps the first two video items, skipping any entry that is not a FeedItem.
        for (int i = firstVideo(grid), tapped = 0; tapped < 2; i++) {
            if (!(grid.adapter.items.get(i) instanceof FeedItem)) {
                continue;
            }
            tapped++;
            FeedItem item = (FeedItem) grid.adapter.items.get(i);
            // The grid drops a tap that comes less than 900 ms (wall clock) after the last one.
            DebouncedClickListener.lastClickTime = 0;
            grid.layoutManager.findViewByPosition(i).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(item, DPDrawPlayActivity.sItem);
            assertEquals(1, DPDrawPlayActivity.sFrom);
            // The page is built from the intent the tap started, as the system would launch it.
            DPDrawPlayActivity page = Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup().get();
            // Waits in 10 ms steps until the page's pager has its first child.
            for (int k = 0; k < 100 && page.page.viewPager.getChildCount() == 0; k++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            }
            // The first page's tag holds its controller, which gives access to the item and the
            // player view.
            SeekBarController shown = (SeekBarController) page.page.viewPager.getChildAt(0).getTag();
            assertEquals(item, shown.item);
            // The player's URL must point at this item's video id.
            assertTrue(shown.playerView.engine.getUrl().endsWith("/video/" + item.videoInfo.videoId + ".mp4"));
            assertTrue(shown.playerView.isPlaying());
            // Advancing the looper 100 ms must move the playback position forward, showing the
            // video really plays.
            long at = shown.playerView.getCurrentPosition();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            assertTrue(shown.playerView.getCurrentPosition() > at);
        }
    }
}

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
import app.feed.grid.card.GridFragment;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import java.util.concurrent.TimeUnit;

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

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // Toasts earlier tests in this JVM queued hold views of windows that are gone.
        app.toast.queue.ToastManager toasts = app.toast.queue.ToastManager.Holder.instance;
        toasts.removeCallbacksAndMessages(null);
        while (toasts.queue.poll() != null) {
        }
    }

    private GridFragment showGrid() throws Exception {
        IDPWidget widget = DPSdk.factory().createGrid(DPWidgetGridParams.obtain());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        GridFragment grid = (GridFragment) widget;
        // The page waits for its first ad a little, then shows the videos without it.
        for (int i = 0; i < 100 && grid.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(grid.adapter.getItemCount() > 0);
        grid.recyclerView.measure(0, 0);
        grid.recyclerView.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static int firstVideo(GridFragment grid) {
        int i = 0;
        while (!(grid.adapter.items.get(i) instanceof FeedItem)) {
            i++;
        }
        return i;
    }

    @Test
    public void theGridShowsTheServedVideos() throws Exception {
        GridFragment grid = showGrid();
        int i = firstVideo(grid);
        TextView desc = grid.recyclerView.getChildAt(i).findViewById(R.id.ttdp_grid_item_desc);
        assertNotNull(desc);
        assertEquals(((FeedItem) grid.adapter.items.get(i)).title, desc.getText().toString());
    }

    @Test
    public void aVideoOpensThePlayer() throws Exception {
        GridFragment grid = showGrid();
        int i = firstVideo(grid);
        grid.recyclerView.getChildAt(i).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(grid.adapter.items.get(i), DPDrawPlayActivity.feedItem);
        assertEquals(1, DPDrawPlayActivity.fromType);
    }
}

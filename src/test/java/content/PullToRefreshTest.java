/*
 * Tests the refresh layout's two gestures: loading more when a list scrolls to its end, and
 * pull-to-refresh moving a header. The load test drives the scroll listener by hand and counts
 * load callbacks; the refresh test uses a small header view that records the layout's refresh
 * callbacks in a shared flag.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dp.refresh.listener.RecyclerScrollListener;
import app.dp.refresh.listener.RefreshProgressCallback;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void scrollingToTheEndLoadsMoreOnceUntilLoadingEnds() {
        DPRefreshLayout layout = new DPRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        layout.addView(list);
        // The content view is set straight on the field so the layout checks this list without
        // waiting for a layout pass.
        layout.contentView = list;
        layout.setLoadView(new View(activity));
        // A one-element array gives the lambda a counter it can change while the variable itself
        // stays effectively final.
        final int[] loads = {0};
        layout.setOnLoadListener(() -> loads[0]++);

        RecyclerScrollListener listener = new RecyclerScrollListener(layout);
        listener.onScrolled(list, 0, 10);
        // The second scroll arrives while loading is still on, so the count stays at one.
        listener.onScrolled(list, 0, 10);
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, layout.loadView.getVisibility());

        // Turning loading off re-arms the listener, so the next scroll to the end loads again and
        // the count reaches two.
        layout.setLoading(false);
        listener.onScrolled(list, 0, 10);
        assertEquals(2, loads[0]);
    }

    @Test
    public void refreshingMovesTheHeaderToTheRefreshOffsetAndReportsIt() {
        DPRefreshLayout layout = new DPRefreshLayout(activity);
        layout.contentView = new View(activity);
        final boolean[] refreshing = {false};
        View header = new RefreshHeader(activity, refreshing);
        layout.setRefreshView(header);

        layout.setRefreshing(true);
        // Idling one second on the main looper lets the header animation finish before its
        // position is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(layout.refreshing);
        assertTrue(refreshing[0]);
        // While refreshing, the header rests at the layout's refresh offset; after refreshing ends
        // it returns to zero.
        assertEquals(layout.refreshOffset, header.getTranslationY(), 0.01f);

        layout.setRefreshing(false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(layout.refreshing);
        assertFalse(refreshing[0]);
        assertEquals(0f, header.getTranslationY(), 0.01f);
    }

    /**
     * Header that stores the refresh start and end callbacks in the caller's array; pull start and
     * progress are ignored.
     */
    private static final class RefreshHeader extends View implements RefreshProgressCallback {
        private final boolean[] refreshing;

        RefreshHeader(Activity activity, boolean[] refreshing) {
            super(activity);
            this.refreshing = refreshing;
        }

        @Override
        public void onPullStart() {
        }

        @Override
        public void onRefreshing() {
            refreshing[0] = true;
        }

        @Override
        public void onRefreshComplete() {
            refreshing[0] = false;
        }

        @Override
        public void onPullProgress(float currentOffset, float maxOffset, float refreshOffset) {
        }
    }
}

package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.draw.comment.DrawFragment;
import app.draw.comment.OfflineFeedCache;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The draw video feed: made by the content factory and shown in a host, it loads the stream and shows one video a page. */
@RunWith(RobolectricTestRunner.class)
public class DrawFeedTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        OfflineFeedCache.instance = null;
        LocalServer.start();
    }

    @Test
    public void theFeedShowsTheServedStreamPageByPage() throws Exception {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mScene = "test";
        IDPWidget widget = DPSdk.factory().createDraw(params);
        assertTrue(widget instanceof DrawFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        DrawFragment page = (DrawFragment) widget;
        for (int i = 0; i < 100 && page.adapter.o00O0oOo() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(page.adapter.o00O0oOo() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        View shown = page.viewPager.getChildAt(0);
        FeedItem first = (FeedItem) page.adapter.oO0o0OOo(0);
        TextView desc = shown.findViewById(R.id.ttdp_draw_item_desc);
        assertEquals(String.valueOf(first.title), desc.getText().toString());
        // The loaded pages are kept for a start without network.
        assertEquals(page.adapter.o00O0oOo(), OfflineFeedCache.getInstance().items.size());
    }
}

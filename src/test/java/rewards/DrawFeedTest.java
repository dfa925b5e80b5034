package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.TextUtil;
import app.draw.comment.DrawCommentFragment2;
import app.draw.comment.DrawFragment;
import app.draw.comment.OfflineFeedCache;
import app.draw.comment.SeekBarController;
import app.net.holder.ForwardingFragment;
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
        LikeStatusCache.instance = null;
        LocalServer.start();
    }

    private static DrawFragment open() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static SeekBarController shownHolder(DrawFragment page) {
        return (SeekBarController) page.viewPager.getChildAt(0).getTag();
    }

    @Test
    public void theFeedShowsTheServedStreamPageByPage() throws Exception {
        DrawFragment page = open();
        assertTrue(page.adapter.o00O0oOo() > 0);
        View shown = page.viewPager.getChildAt(0);
        FeedItem first = (FeedItem) page.adapter.oO0o0OOo(0);
        TextView desc = shown.findViewById(R.id.ttdp_draw_item_desc);
        assertEquals(String.valueOf(first.title), desc.getText().toString());
        // The loaded pages are kept for a start without network.
        assertEquals(page.adapter.o00O0oOo(), OfflineFeedCache.getInstance().items.size());
    }

    @Test
    public void withoutNetworkTheFeedShowsTheKeptPages() throws Exception {
        open();
        int kept = OfflineFeedCache.getInstance().items.size();
        assertTrue(kept > 0);
        OfflineFeedCache.instance = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            DrawFragment page = open();
            assertTrue(page.offline);
            assertEquals(kept, page.adapter.o00O0oOo());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void aTapOnLikeCountsTheLikeAndATapAgainTakesItBack() throws Exception {
        DrawFragment page = open();
        SeekBarController holder = shownHolder(page);
        FeedItem item = holder.item;
        int likes = item.likeCount;
        holder.likeButton.performClick();
        assertTrue(item.isLiked);
        assertEquals(likes + 1, item.likeCount);
        assertEquals(TextUtil.formatCount(likes + 1, 2), holder.likeCountView.getText().toString());
        assertEquals(Boolean.TRUE, LikeStatusCache.getInstance().reportedMap.get(String.valueOf(item.groupId)));
        holder.likeButton.performClick();
        assertFalse(item.isLiked);
        assertEquals(likes, item.likeCount);
    }

    @Test
    public void theCommentButtonOpensThePanelOnTheVideosComments() throws Exception {
        DrawFragment page = open();
        SeekBarController holder = shownHolder(page);
        holder.commentListener.onClick(holder.commentView);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = page.supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
        assertNotNull(panel);
        DrawCommentFragment2 comments = (DrawCommentFragment2) ((ForwardingFragment) panel).callbacks;
        assertTrue(panel.getArguments().getString("key_url").contains("/a" + holder.item.groupId + "/comment/"));
        assertEquals(holder.item, comments.mFeedItem);
        assertTrue(page.topBar == comments);
    }
}

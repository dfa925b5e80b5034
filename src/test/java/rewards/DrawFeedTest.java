/*
 * Exercises the draw video feed under Robolectric. The SDK factory builds a DrawFragment, a
 * throwaway FragmentActivity hosts it, and a local server started before each test supplies the
 * stream. The open helpers attach the fragment and pump the main looper until the adapter holds
 * items, so each test starts on a filled pager; shownHolder reads the first pager child's holder
 * from its view tag. Static singletons and fields are reset or restored by the tests, since they
 * would otherwise carry over between tests.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.common.LikeStatusCache;
import app.common.TextUtil;
import app.draw.comment.DrawAdEventListener;
import app.draw.comment.DrawCommentFragment2;
import app.draw.comment.DrawFragment;
import app.draw.comment.DrawVideoAdHolder;
import app.draw.comment.LikeAnimationClickListener;
import app.draw.comment.MenuActionHandler;
import app.draw.comment.OfflineFeedCache;
import app.draw.comment.SeekBarController;
import app.draw.comment.VideoPreloadManager;
import app.net.holder.ForwardingFragment;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPInitProxy;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
        // Both context fields are pointed at the application before any code under test reads
        // them.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // Nulling both caches makes each test build fresh instances, with no pages or like reports
        // left from an earlier test.
        OfflineFeedCache.instance = null;
        LikeStatusCache.instance = null;
        // The server must be running before open(), whose wait only ends early once items have
        // arrived.
        LocalServer.start();
    }

    private static DrawFragment open() throws Exception {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        // A non-empty scene is set here; the overload below also accepts null params, which one
        // test relies on.
        params.mScene = "test";
        return open(params);
    }

    private static DrawFragment open(DPWidgetDrawParams params) throws Exception {
        // createDraw must return the DrawFragment itself as the widget, since the cast below
        // depends on it.
        IDPWidget widget = DPSdk.factory().createDraw(params);
        assertTrue(widget instanceof DrawFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches synchronously, so the fragment's view and adapter exist when the wait
        // loop starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        DrawFragment page = (DrawFragment) widget;
        // Up to 100 rounds, each sleeping 50 ms of real time for background threads and advancing
        // the paused main looper by 100 ms: at most about 5 s real and 10 s of looper time. It
        // returns even when no item arrives, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // A final idle runs whatever the last round posted, such as binding the first page.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static SeekBarController shownHolder(DrawFragment page) {
        // Assumes the pager's first child is the shown page and that its holder is stored as that
        // view's tag.
        return (SeekBarController) page.viewPager.getChildAt(0).getTag();
    }

    @Test
    public void theFeedShowsTheServedStreamPageByPage() throws Exception {
        DrawFragment page = open();
        assertTrue(page.adapter.getItemCount() > 0);
        View shown = page.viewPager.getChildAt(0);
        // getItem returns Object, so the cast assumes the first page is a feed item.
        FeedItem first = (FeedItem) page.adapter.getItem(0);
        TextView desc = shown.findViewById(R.id.ttdp_draw_item_desc);
        assertEquals(String.valueOf(first.title), desc.getText().toString());
        // The loaded pages are kept for a start without network.
        assertEquals(page.adapter.getItemCount(), OfflineFeedCache.getInstance().items.size());
    }

    @Test
    public void aFeedMadeWithoutParamsShowsItsPages() throws Exception {
        DrawFragment page = open(null);
        assertTrue(page.adapter.getItemCount() > 0);
        assertEquals(page.adapter.getItem(0), shownHolder(page).item);
    }

    @Test
    public void withoutNetworkTheFeedShowsTheKeptPages() throws Exception {
        open();
        int kept = OfflineFeedCache.getInstance().items.size();
        assertTrue(kept > 0);
        // Dropping the singleton means the second open cannot reuse the in-memory instance and
        // must build it again.
        OfflineFeedCache.instance = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network makes the connectivity manager report offline; the saved info is
        // restored in finally, so later tests have a network even if an assertion fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            DrawFragment page = open();
            assertTrue(page.offline);
            assertEquals(kept, page.adapter.getItemCount());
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
        // The first press likes the item and adds one: for example, 10 becomes 11, shown as
        // formatCount(11, 2), and a report is recorded under the group id as a string key.
        holder.likeButton.performClick();
        assertTrue(item.isLiked);
        assertEquals(likes + 1, item.likeCount);
        assertEquals(TextUtil.formatCount(likes + 1, 2), holder.likeCountView.getText().toString());
        assertEquals(Boolean.TRUE, LikeStatusCache.getInstance().reportedMap.get(String.valueOf(item.groupId)));
        // The second press returns both the flag and the count to their starting values.
        holder.likeButton.performClick();
        assertFalse(item.isLiked);
        assertEquals(likes, item.likeCount);
    }

    @Test
    public void theCommentButtonOpensThePanelOnTheVideosComments() throws Exception {
        DrawFragment page = open();
        SeekBarController holder = shownHolder(page);
        // The listener is invoked directly with the comment view; the idle then runs the posted
        // transaction that adds the panel.
        holder.commentListener.onClick(holder.commentView);
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is added to the support fragment's child manager under a fixed tag; it is a
        // forwarding fragment whose callbacks field holds the real comment fragment.
        Fragment panel = page.supportFragment.getChildFragmentManager().findFragmentByTag("dp_draw_comment_tag");
        assertNotNull(panel);
        DrawCommentFragment2 comments = (DrawCommentFragment2) ((ForwardingFragment) panel).callbacks;
        // The URL argument must contain the item's group id in the form /a<groupId>/comment/.
        assertTrue(panel.getArguments().getString("key_url").contains("/a" + holder.item.groupId + "/comment/"));
        assertEquals(holder.item, comments.mFeedItem);
        assertTrue(page.topBar == comments);
    }

    @Test
    public void theFullScreenVideoPageShowsTheFeedFromTheItemItWasOpenedOn() throws Exception {
        FeedItem opened = new FeedItem();
        opened.groupId = 42L;
        opened.title = "opened from a bubble";
        // The play activity reads its item and scene from static fields, so they are set before
        // the activity is built and cleared in finally.
        DPDrawPlayActivity.sItem = opened;
        DPDrawPlayActivity.sScene = "bubble-scene";
        try {
            DPDrawPlayActivity activity = Robolectric.buildActivity(DPDrawPlayActivity.class).setup().get();
            DrawFragment page = activity.page;
            // Unlike open(), the adapter may still be null here, so the wait checks for null
            // before counting.
            for (int i = 0; i < 100 && (page.adapter == null || page.adapter.getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // More than one item means the opened item plus at least one from the stream; the
            // first page shows the opened item's title.
            assertTrue(page.adapter.getItemCount() > 1);
            assertEquals("bubble-scene", page.scene);
            TextView desc = page.viewPager.getChildAt(0).findViewById(R.id.ttdp_draw_item_desc);
            assertEquals("opened from a bubble", desc.getText().toString());
        } finally {
            DPDrawPlayActivity.sItem = null;
            DPDrawPlayActivity.sScene = null;
        }
    }

    @Test
    public void theMoreMenuCopiesTheVideosLinkAndOpensTheReportPage() throws Exception {
        DrawFragment page = open();
        FeedItem item = (FeedItem) page.adapter.getItem(page.viewPager.getCurrentItem());
        // The handler is built on the page's listener and driven by action keys directly, without
        // showing any menu.
        MenuActionHandler menu = new MenuActionHandler(page.pageListener);
        menu.onActionPicked("copy_link");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // copy_link puts the current item's share URL as the first clip item.
        assertEquals(item.shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu.onActionPicked("report");
        // report starts the report activity and hands it the item through a static field, which is
        // checked by identity.
        assertEquals(com.bytedance.sdk.dp.act.DPReportActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertSame(item, com.bytedance.sdk.dp.act.DPReportActivity.reportItem);
    }

    @Test
    public void theStartsPreloadKeepsTheFeedsFirstVideoUntilItExpires() throws Exception {
        // Clearing the preload preferences and the singleton makes the preload start from nothing,
        // not from a video kept by an earlier run.
        RuntimeEnvironment.getApplication().getSharedPreferences("dpsdk_preload", 0).edit().clear().commit();
        VideoPreloadManager.INSTANCE = null;
        DPInitProxy.drawPreload2();
        VideoPreloadManager preload = VideoPreloadManager.getInstance();
        // Waits while the manager reports preloading, within the same bounds as open().
        for (int i = 0; i < 100 && preload.isPreloading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(preload.preloadVideo);
        // The kept video's expiry time must lie in the future.
        assertTrue(preload.preloadTime > System.currentTimeMillis());
        // A new start takes the kept video back from the preferences.
        VideoPreloadManager.INSTANCE = null;
        // The new instance's video is compared by group id rather than identity.
        assertEquals(preload.preloadVideo.groupId, VideoPreloadManager.getInstance().preloadVideo.groupId);
    }

    @Test
    public void aTapOnAPlayingAdVideoPausesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built with no item, listener or params; only the views the tap path touches are set by
        // hand.
        DrawVideoAdHolder holder = new DrawVideoAdHolder(0, null, null, null);
        holder.videoPlayer = new DPPlayerView(activity);
        holder.playIcon = new ImageView(activity);
        holder.overLayout = new FrameLayout(activity);
        holder.commLayout = new DPDrawAdCommLayout(activity);
        holder.isVideoReady = true;
        // A local URL gives start() a source; playback is judged only through isPlaying().
        holder.videoPlayer.setUrl("http://127.0.0.1/ad.mp4");
        holder.videoPlayer.start();
        assertTrue(holder.videoPlayer.isPlaying());
        // A tap on a playing player pauses it and shows the play icon.
        new LikeAnimationClickListener(holder, null).onClick(holder.videoPlayer);
        assertFalse(holder.videoPlayer.isPlaying());
        assertEquals(View.VISIBLE, holder.playIcon.getVisibility());
    }

    @Test
    public void anAdVideoPausedAndResumedIsToldToTheHostInThatOrder() {
        final List<String> told = new ArrayList<>();
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        // Each callback records its name, so the order of notifications can be asserted.
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                told.add("pause");
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                told.add("continue");
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrawFragment page = new DrawFragment(params);
        // The holder shares the page's listener and the same params, so the ad events reach the
        // host listener.
        DrawVideoAdHolder holder = new DrawVideoAdHolder(0, null, page.pageListener, params);
        // The end card is marked visible before the skip, and the common layout is set only before
        // the close; in that order, the skip reports a pause and the close reports a continue.
        holder.isEndCardVisible = true;
        DrawAdEventListener events = new DrawAdEventListener(holder, 0);
        events.onAdSkip(null);
        holder.commLayout = new DPDrawAdCommLayout(activity);
        events.onAdClose(null);
        assertEquals(Arrays.asList("pause", "continue"), told);
    }
}

/*
 * Opens the content SDK's news detail activity with a NewsInfo placed in its static news field
 * beforehand, and checks which detail fragment it shows. The video page appears when the item
 * carries video info, and the text page appears otherwise. For the video page it follows the
 * full-screen button and then the close path. The first close only leaves full screen, and a
 * second close finishes the activity.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.feed.callback.ResultParser;
import app.news.detail.model.NewsDetailTextFragment;
import app.news.detail.model.NewsDetailVideoFragment;
import app.news.detail.model.NewsInfo;
import app.news.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailVideoTest {

    /**
     * Builds the detail input shared by both tests. Only when video is true does the item get a
     * videoInfo, parsed from JSON with a single video_list entry. The two tests differ only in
     * this flag and get different fragment types.
     */
    private static NewsInfo news(boolean video) throws Exception {
        NewsInfo info = new NewsInfo();
        info.titleText = "channel";
        info.content = new FeedItem();
        info.content.title = "article";
        if (video) {
            info.content.videoInfo = ResultParser.parseVideo(new JSONObject(
                    "{\"video_id\":\"v1\",\"video_list\":{\"video_1\":{\"main_url\":\"stand-in://video/v1\"}}}"));
        }
        return info;
    }

    @Test
    public void videoArticlePlaysAndFullScreenButtonSwitchesThePage() throws Exception {
        // The static field must be assigned before buildActivity, since the activity is set up
        // right after.
        DPNewsDetailActivity.news = news(true);
        DPNewsDetailActivity activity = Robolectric.buildActivity(DPNewsDetailActivity.class).setup().get();
        NewsDetailVideoFragment page = (NewsDetailVideoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the article's video plays", page.playerView.isPlaying());

        // The main looper is idled after the click so queued UI work runs before the checks.
        page.playerView.bottomLayer.fullScreenButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFullScreen);
        assertTrue(activity.fullScreen);
        assertEquals(View.GONE, page.contentView.getVisibility());
        assertEquals(View.GONE, page.closeView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Closing while full screen leaves full screen first; the next close ends the page.
        NewsDetailVideoFragment.closeOrFinish(page);
        // After the first close the page is out of full screen, its content is visible again, and
        // the orientation is back to portrait.
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFullScreen);
        assertEquals(View.VISIBLE, page.contentView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The second close, through the close view that is visible again, finishes the activity.
        page.closeView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textArticleOpensTheTextPage() throws Exception {
        DPNewsDetailActivity.news = news(false);
        DPNewsDetailActivity activity = Robolectric.buildActivity(DPNewsDetailActivity.class).setup().get();
        NewsDetailTextFragment page = (NewsDetailTextFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Only the fragment's type and liveness are checked. The looper is idled afterwards so
        // queued work runs inside this test.
        assertTrue(page.isAlive());
        ShadowLooper.idleMainLooper();
    }
}

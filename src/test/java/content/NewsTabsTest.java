/*
 * Sets up the token, then reads how many categories FeedManager gives for scene "test" before the
 * tab widget is made. The pager and the tab strip must each hold one entry per category. After the
 * pager is measured, the test waits for the first page, whose category is "__all__", to fill its
 * list from the stub server.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.dp.news.item.NewsOneTabFragment;
import app.dp.news.item.NewsTabFragment;
import app.feed.config.FeedManager;
import app.init2.TokenHelper;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The news tabs: one tab per feed channel of the settings; the shown tab's list loads its channel. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void eachChannelIsATabAndTheFirstListLoads() throws Exception {
        // Token setup comes before the categories are read, and the count is taken for the same
        // scene the params use.
        TokenHelper.getInstance().initWithToken(true);
        int channels = FeedManager.getInstance().getCategories("test").size();
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mScene = "test";
        NewsTabFragment tabs = (NewsTabFragment) DPSdk.factory().createNewsTabs(params);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs.getFragment()).commitNow();
        // More than one channel is required, so matching the count shows one tab per channel
        // rather than a single tab.
        assertTrue(channels > 1);
        assertEquals(channels, tabs.pagerAdapter.getCount());
        assertEquals(channels, tabs.tabStrip.container.getChildCount());
        // Runs queued main-looper tasks so that work posted during the commit is done before the
        // pager is measured and its pages are read.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.viewPager.measure(1080 | 0x40000000, 1920 | 0x40000000);
        NewsOneTabFragment first = tabs.pagerAdapter.pages.get(0);
        assertEquals("__all__", first.category);
        // Polls until the first page's adapter has an item, at most 100 rounds of a 50 ms sleep
        // plus 100 ms of looper time.
        for (int i = 0; i < 100 && first.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(first.adapter.getItemCount() > 0);
    }
}

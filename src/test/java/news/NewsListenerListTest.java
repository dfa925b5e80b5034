/*
 * Creates the content SDK's one-tab news fragment from the params NewsViewModel builds and
 * attaches it to a bare activity. It waits for the adapter to fill from the local server, then
 * keeps idling so the listener's filter can run, and checks the row count is unchanged. The app
 * context must be set before the SDK is used.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.dp.news.item.NewsOneTabFragment;
import app.news.feed.tab.NewsViewModel;

import com.bytedance.sdk.dp.DPSdk;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The news tab's list with the app's own listener (NewsListener): the loaded rows go through its filter, which drops none. */
@RunWith(RobolectricTestRunner.class)
public class NewsListenerListTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theListLoadsAndKeepsEveryRow() throws Exception {
        // The factory returns an SDK wrapper. getFragment gives the Android fragment to attach,
        // and commitNow attaches it at once so loading starts before the poll.
        NewsOneTabFragment page = (NewsOneTabFragment) DPSdk.factory().createNewsOneTab(new NewsViewModel().createParams());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
        // Runs up to 100 rounds of a 50 ms sleep plus 100 ms of main-looper time, ending as soon
        // as any row appears.
        for (int i = 0; i < 100 && page.adapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        int rows = page.adapter.getItemCount();
        assertTrue(rows > 0);
        // the filter runs on the pool and posts its drops to the list's handler
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Any row the filter dropped would bring the count below the value taken before the extra
        // rounds.
        assertEquals(rows, page.adapter.getItemCount());
    }
}

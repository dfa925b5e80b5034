/*
 * Makes the live card widget through the DPSdk factory and attaches its fragment to a Robolectric
 * host activity. It drives loading by putting the refresh layout into its load-more state. A
 * listener on the params collects the item maps the host is told about and each failure code.
 * Three cases are covered: a good first page, a first page that fails while the server is stopped
 * and loads on a second pull, and a widget made with null params.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.common.AppContextHolder;
import app.dp.livecard.ui.LiveCardFragment;
import app.dp.livecard.ui.LiveCardPresenter;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

import java.util.ArrayList;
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

/** The content SDK's live card list: made by the factory, shown in a host, a pull-up loads the live category. */
@RunWith(RobolectricTestRunner.class)
public class LiveCardTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    /**
     * Filled by the listener set in open. JUnit makes a new test instance for each test method, so
     * both lists start empty.
     */
    private final List<Map<String, Object>> heard = new ArrayList<>();
    private final List<Integer> failures = new ArrayList<>();

    private LiveCardFragment open() {
        DPWidgetLiveCardParams params = DPWidgetLiveCardParams.obtain();
        params.mScene = "test";
        params.mListener = new IDPNewsListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                heard.addAll(list);
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                failures.add(code);
            }
        };
        IDPWidget widget = DPSdk.factory().createLiveCard(params);
        assertNotNull(widget);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views and refreshLayout exist when
        // open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        return (LiveCardFragment) widget;
    }

    /** The list's end is reached (the list is empty): the layout loads more until the page answers. */
    private void pullUp(LiveCardFragment page) throws InterruptedException {
        DPRefreshLayout.updateRefreshState(page.refreshLayout);
        assertTrue(page.refreshLayout.loading);
        // Polls at most 100 rounds, each sleeping 50 ms and moving the main looper on by 100 ms,
        // until loading clears.
        for (int i = 0; i < 100 && page.refreshLayout.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(page.refreshLayout.loading);
    }

    @Test
    public void pullingUpLoadsThePageAndTellsTheHost() throws Exception {
        LiveCardFragment page = open();
        pullUp(page);
        assertFalse(((LiveCardPresenter) page.presenter).loading);
        assertEquals(10, heard.size());
        for (Map<String, Object> item : heard) {
            // The group_id value is cast to Long, so each map must hold it as a Long above 0.
            assertTrue((Long) item.get("group_id") > 0);
        }
        // firstPage turns false once a page has arrived.
        assertFalse(((LiveCardPresenter) page.presenter).firstPage);
    }

    @Test
    public void aFailedFirstPageIsToldToTheHostAndAskedForAgain() throws Exception {
        LiveCardFragment page = open();
        // With the server stopped the load fails. The finally block restarts the server even if
        // pullUp's assert throws, so the retry below and later tests have a server.
        LocalServer.stop();
        try {
            pullUp(page);
        } finally {
            LocalServer.start();
        }
        assertEquals(1, failures.size());
        assertTrue(heard.isEmpty());
        LiveCardPresenter presenter = (LiveCardPresenter) page.presenter;
        assertFalse(presenter.loading);
        // After the failure the presenter still treats the next load as the first page, so the
        // second pull asks for it again and the host hears all ten items.
        assertTrue(presenter.firstPage);
        pullUp(page);
        assertEquals(10, heard.size());
    }

    @Test
    public void aCardMadeWithoutParamsShowsAndLoads() throws Exception {
        // Null params must still give a working widget; the fragment reaching resumed shows it was
        // shown in the host.
        IDPWidget widget = DPSdk.factory().createLiveCard(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        LiveCardFragment page = (LiveCardFragment) widget;
        assertTrue(widget.getFragment().isResumed());
        pullUp(page);
        assertFalse(((LiveCardPresenter) page.presenter).firstPage);
    }
}

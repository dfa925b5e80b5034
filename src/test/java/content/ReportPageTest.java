/*
 * Drives the report page end to end against the local server started in setUp. The host's draw
 * parameters, the reported item and an optional callback are put into the page's static fields
 * before the page is built, because the page reads them when it is created. Each commit test picks
 * the first reason and commits, then polls until the result or the closing of the page shows up; a
 * third test checks that the attach and detach callbacks arrive in order as the page opens and
 * closes.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppContextHolder;
import app.dp.sdk.core.impl.report.ReportFragment;
import app.net.holder.BaseDrawFragment;
import app.news.model.FeedItem;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The report page: a reason is picked, the report is committed to the server and the result reaches the host. */
@RunWith(RobolectricTestRunner.class)
public class ReportPageTest {

    @Before
    public void setUp() throws Exception {
        // Both context holders point at the test application before the server and the page are
        // used.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void aCommittedReportReachesTheHostAndClosesThePage() throws Exception {
        final List<Boolean> results = new ArrayList<>();
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPReportResult(boolean success) {
                results.add(success);
            }
        };
        FeedItem item = new FeedItem();
        item.groupId = 42L;
        // These statics are read while buildActivity creates the page, so they must be set first.
        DPReportActivity.drawParams = params;
        DPReportActivity.reportItem = item;
        DPReportActivity page = Robolectric.buildActivity(DPReportActivity.class).setup().get();
        RecyclerView reasons = page.findViewById(R.id.ttdp_report_list);
        // Measuring and laying out at a large height makes the list create view holders for its
        // rows, so position 0 can be found.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 5000);
        Button commit = page.findViewById(R.id.ttdp_btn_report_commit);
        // Commit stays disabled until a reason is selected.
        assertFalse(commit.isEnabled());
        RadioButton first = reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_item_radio_btn);
        first.performClick();
        assertTrue(commit.isEnabled());
        commit.performClick();
        // Polls up to 100 times, sleeping 50 ms of real time for the server reply and advancing
        // the main looper 100 ms for the delivered result, which bounds the wait at about five
        // seconds.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        // The page finishes itself after a successful report.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCommittedReportClosesThePageWhenTheHostSetNoListener() throws Exception {
        FeedItem item = new FeedItem();
        item.groupId = 42L;
        DPReportActivity.drawParams = DPWidgetDrawParams.obtain();
        DPReportActivity.reportItem = item;
        // Clears a callback another test may have left, so this test covers the case with neither
        // a draw listener nor a callback.
        DPReportActivity.reportCallback = null;
        DPReportActivity page = Robolectric.buildActivity(DPReportActivity.class).setup().get();
        RecyclerView reasons = page.findViewById(R.id.ttdp_report_list);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 5000);
        RadioButton first = reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_item_radio_btn);
        first.performClick();
        ((Button) page.findViewById(R.id.ttdp_btn_report_commit)).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(page.isFinishing());
    }

    /**
     * Records attach and detach in order; the done result is not checked here.
     */
    static class RecordingCallback implements DPReportActivity.OOO0, ReportFragment.ReportStateListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onReportAttach(BaseDrawFragment fragment) {
            events.add("attach");
        }

        @Override
        public void onReportDone(boolean success) {
        }

        @Override
        public void onReportDetach(BaseDrawFragment fragment) {
            events.add("detach");
        }
    }

    @Test
    public void theHostHearsAttachWhenThePageOpensAndDetachWhenItCloses() {
        RecordingCallback callback = new RecordingCallback();
        DPReportActivity.drawParams = DPWidgetDrawParams.obtain();
        DPReportActivity.reportItem = null;
        DPReportActivity.reportCallback = callback;
        // Creating and then destroying the page triggers one attach and one detach.
        Robolectric.buildActivity(DPReportActivity.class).setup().destroy();
        // The callback is static and would outlive this test, so it is cleared before asserting.
        DPReportActivity.reportCallback = null;
        assertEquals(Arrays.asList("attach", "detach"), callback.events);
    }
}

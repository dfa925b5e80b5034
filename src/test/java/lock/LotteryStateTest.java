package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.model2.CacheConfig;
import app.presenter.PageLoadSuccess;
import app.presenter.PagePresenter;
import app.repo.kv.lite.KvStore;

/** The lottery page's state (spins left, stages) is saved by its view model and read back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class LotteryStateTest {

    private static String stored(String marker) throws InterruptedException {
        String s = "";
        for (int i = 0; i < 100 && !s.contains(marker); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            s = KvStore.INSTANCE.getRxDelegate().getStringAsync("").blockingGet();
        }
        return s;
    }

    @Test
    public void savedStateComesBackTheSameDayAndResetsOnAnother() throws Exception {
        PagePresenter presenter = new PagePresenter();
        List<CacheConfig.Span> spans = new ArrayList<>(presenter.createDefaultPage().getSpans());
        presenter.getPageState().setValue(new CacheConfig(true, 30, 12, System.currentTimeMillis(), spans, 30));
        presenter.refresh();
        String json = stored("\"maxAge\":12");
        assertTrue(json, json.contains("\"maxAge\":12"));

        PagePresenter next = new PagePresenter();
        new PageLoadSuccess<String>(next).accept(json);
        assertEquals(Integer.valueOf(12), next.getPageProgress().getValue());
        assertEquals(3, next.getPageState().getValue().getSpans().size());

        // A state from an earlier day is replaced by the default page with its 30 spins.
        String old = json.replaceFirst("\"timestamp\":\\d+", "\"timestamp\":86400000");
        PagePresenter later = new PagePresenter();
        new PageLoadSuccess<String>(later).accept(old);
        assertEquals(Integer.valueOf(30), later.getPageProgress().getValue());
        assertEquals(0L, later.getPageState().getValue().getTimestamp());
    }
}

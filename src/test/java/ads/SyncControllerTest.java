/*
 * Exercises three display caps of SyncController: page counting from a first page and interval, a
 * wait after a show taken from the source id, and a daily count against the maximum. Each test
 * uses its own Store name so their stored keys do not mix.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ads.popup.SyncController;
import app.logs.xlog.Logger2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad display caps: page counting, the time since the last show, and the daily count. */
@RunWith(RobolectricTestRunner.class)
public class SyncControllerTest {

    /**
     * Fixed settings: the page range pair is (from, every), and the daily test uses getMaxPages as
     * its limit. The refresh interval stays 0 and the display name stays empty.
     */
    static final class Settings implements SyncController.SyncSettings {
        final String source;
        final Pair<Integer, Integer> range;
        final int maxPages;

        Settings(String source, int from, int every, int maxPages) {
            this.source = source;
            this.range = new Pair<>(from, every);
            this.maxPages = maxPages;
        }

        public String getSourceId() { return source; }
        public long getRefreshInterval() { return 0; }
        public int getMaxPages() { return maxPages; }
        public Pair<Integer, Integer> getPageRange() { return range; }
        public String getDisplayName() { return ""; }
    }

    /**
     * Keys are prefixed with the store name, for example "pages:seq" and "pages:count", so tests
     * that share the database keep separate counters.
     */
    static final class Store extends SyncController.AbstractSuspendingStore {
        final String name;

        Store(String name) { this.name = name; }

        public String getPrimaryKey() { return name + ":seq"; }
        public String getSecondaryKey() { return name + ":pages"; }
        public String getUrl() { return name + ":last"; }
        public String getStoreKeyValue() { return name + ":count"; }
    }

    /**
     * Every controller logs to the same named logger; only the settings and the store name differ
     * between tests.
     */
    private static SyncController controller(Settings settings, String store) {
        return new SyncController(settings, new Store(store), Logger2.getLogger("sync"));
    }

    // The store's Room database refuses the main thread; the checks run on the I/O threads.
    private static boolean pages(SyncController c) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.syncPages(false, cont));
    }

    @Test
    public void pagesShowFromTheFirstAllowedPageThenEveryOther() throws InterruptedException {
        // From 2, every 1: calls 1 and 2 are refused, call 3 shows, and then one call is skipped
        // between shows, giving false, false, true, false, true.
        SyncController c = controller(new Settings("", 2, 1, 0), "pages");
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shown.add(pages(c));
        }
        assertEquals(Arrays.asList(false, false, true, false, true), shown);
    }

    @Test
    public void ageCheckWaitsTheSourceSecondsAfterAShow() throws InterruptedException {
        // Source "60": the first check passes with no show on record yet, and the second, made at
        // once, is refused.
        SyncController c = controller(new Settings("60", 0, 0, 0), "age");
        assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.syncByAge(false, cont)));
        assertFalse(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.syncByAge(false, cont)));
    }

    @Test
    public void dailyCountStopsOnceAboveTheMaximum() throws InterruptedException {
        SyncController c = controller(new Settings("", 0, 0, 1), "daily");
        // A count of 1 with a maximum of 1 still passes. The second increment raises it to 2,
        // above the maximum, and the check fails.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.incrementCounter(false, cont));
        assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.syncIfNewDay(cont)));
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.incrementCounter(false, cont));
        assertFalse(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> c.syncIfNewDay(cont)));
    }
}

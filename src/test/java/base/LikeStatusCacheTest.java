/*
 * Checks that LikeStatusCache saves its like, follow and favourite flags to its cache file off the
 * calling thread, and that a new instance loads them back. The tests wait for the writer by
 * watching the saving flag and pendingSaves counter until both stay idle for over 300 ms, within
 * five seconds. They then wait for the second instance's load to show a flag.
 * AppContextHolder.context is set before each cache is built.
 */
package base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.AppContextHolder;
import app.common.LikeStatusCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3 (caches): the like/follow/favourite flags are written to the cache file and a new cache reads them back. */
@RunWith(RobolectricTestRunner.class)
public class LikeStatusCacheTest {

    /**
     * Polls every 20 ms for up to five seconds and returns either way without failing; the
     * assertions after it decide the test.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void flagsSurviveInTheCacheFile() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        LikeStatusCache first = new LikeStatusCache();
        first.like(42);
        first.favorite(42);
        first.favorite(7);
        // Unliking 7, which was never liked, must leave its favourite in place.
        first.unlike(7);
        // the writes are queued on the pool: wait until it has been idle for a while
        long idleSince = System.currentTimeMillis();
        long end = idleSince + 5000;
        while (System.currentTimeMillis() < end) {
            if (first.saving.get() || first.pendingSaves.get() > 0) {
                idleSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - idleSince > 300) {
                break;
            }
            Thread.sleep(10);
        }

        LikeStatusCache second = new LikeStatusCache();
        waitFor(() -> second.isFavorited(7));
        assertTrue(second.isLiked(42));
        assertTrue(second.isFavorited(42));
        // Follow was never set, so it reads false.
        assertFalse(second.isFollowed(42));
        assertTrue(second.isFavorited(7));
        assertFalse(second.isLiked(7));
    }

    private static void waitUntilWritten(LikeStatusCache cache) throws Exception {
        long idleSince = System.currentTimeMillis();
        long end = idleSince + 5000;
        while (System.currentTimeMillis() < end) {
            if (cache.saving.get() || cache.pendingSaves.get() > 0) {
                idleSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - idleSince > 300) {
                break;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void anUndoneLikeDoesNotComeBack() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        LikeStatusCache first = new LikeStatusCache();
        // Removes any file left by an earlier test, so this one starts with no flags.
        first.cacheFile.delete();
        first.like(5);
        // Waiting between the two changes puts the like on disk first, so the unlike has to
        // overwrite a saved like.
        waitUntilWritten(first);
        first.unlike(5);
        waitUntilWritten(first);

        LikeStatusCache second = new LikeStatusCache();
        // The like should stay false, so this wait runs its full five seconds, giving the load
        // every chance to bring a stale like back.
        waitFor(() -> second.isLiked(5));
        assertFalse(second.isLiked(5));
    }
}

/*
 * Checks how an AdLoader settles its atomic flags. A load callback sets isLoaded. A timeout always
 * marks the loader reported, but marks it expired only when no click was recorded before it. Each
 * case uses a fresh loader on the same slot, so no flag carries over from one case to the next.
 */
package adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.reward.adapter.AdLoader;
import app.ad.model.slot.SlotEntry;
import app.ad.pool.session.AdPool;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void aLoadReportsSuccessAndATimedOutLoadReportsFailureUnlessClicked() {
        SlotEntry slot = new SlotEntry("k", "t", "loader-placement");
        AdLoader loaded = new AdLoader(slot, 0L);
        loaded.onAdLoaded(new ADParam());
        assertTrue(loaded.isLoaded.get());
        // no handler lets this slot show, so nothing is pooled
        assertFalse(AdPool.Companion.getInstance().getEntriesByPlacement().containsKey("loader-placement"));

        AdLoader timedOut = new AdLoader(slot, 0L);
        timedOut.onLoadTimeout();
        assertTrue(timedOut.isExpired.get());   // LOAD_FAILED
        assertTrue(timedOut.isReported.get());  // LOAD_END

        AdLoader clicked = new AdLoader(slot, 0L);
        // The click flag is set before the timeout, which is what keeps isExpired false below
        // while isReported is still set.
        clicked.isClicked.set(true);
        clicked.onLoadTimeout();
        assertFalse(clicked.isExpired.get());
        assertTrue(clicked.isReported.get());
    }
}

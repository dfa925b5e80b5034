/*
 * Fills a fresh AdPool's placement map by hand with one free and one locked native ad. It then
 * checks three things: entriesFor filters out the locked ad, entriesFor returns null for a
 * placement that has no list, and pickBest finds nothing for the slot.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.view.wrapper.NativeAdAdapter;
import app.ad.model.slot.SlotEntry;
import app.ad.pool.session.AdPool;

@RunWith(RobolectricTestRunner.class)
public class AdPoolTest {

    @Test
    public void pooledAdsLeaveOutLockedOnesAndNoneIsPickedWithoutAShowableSlot() {
        SlotEntry slot = new SlotEntry("k", "t", "placement");
        AdPool pool = new AdPool();
        ADParam free = new ADParam();
        ADParam taken = new ADParam();
        // A lock status of 1 marks this ad as taken, so entriesFor must leave it out; the free ad
        // keeps the status a new ADParam starts with.
        taken.setLockStatus(1);
        NativeAdAdapter freeAd = new NativeAdAdapter(slot, free);
        List<NativeAdAdapter> list = new ArrayList<>();
        list.add(freeAd);
        list.add(new NativeAdAdapter(slot, taken));
        pool.getEntriesByPlacement().put("placement", list);

        List<NativeAdAdapter> usable = pool.entriesFor("placement");
        assertEquals(1, usable.size());
        assertSame(freeAd, usable.get(0));
        assertNull(pool.entriesFor("other"));
        // no handler lets the slot show and the SDK has no ready ad: nothing to pick
        assertNull(pool.pickBest(slot));
    }
}

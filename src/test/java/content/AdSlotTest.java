/*
 * Checks three things about the ad manager's singleton. A slot loaded with a version that has no
 * loader keeps the host listener under the slot's name, is not allowed, and yields no card. A load
 * with a callback answers "no ad" through onError. Releasing by the slot's hash code removes the
 * entry for that name.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.dp.IDPAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    @Test
    public void registeredSlotKeepsHostListenerAnswersNoAdAndIsReleased() {
        TabConfig slot = new TabConfig("news");
        slot.name = "code-1";
        IDPAdListener listener = new IDPAdListener() { };
        AdManager manager = AdManager.getInstance();

        // Even with no loader, this call records the host listener under the slot's name.
        manager.loadAd(4, slot, listener); // no network loader for version 4
        assertSame(listener, manager.listenerMap.get("code-1"));
        // For this slot the manager refuses index 0 and builds no card.
        assertFalse(manager.isAdAllowed(slot, 0));
        assertNull(manager.createCard(slot));

        // A one-element array lets the anonymous callback write a result that the test reads
        // afterwards.
        final String[] heard = new String[1];
        manager.loadAd(slot, null, new AdLoader.LoadCallback() {
            @Override
            public void onResult(List<AdCard> data) {
                heard[0] = "result";
            }

            @Override
            public void onError(int code, String message) {
                heard[0] = message;
            }
        });
        // heard is read right after the call without any wait, so the callback must have run
        // synchronously.
        assertEquals("no ad", heard[0]);

        // release is keyed by the slot's hashCode. Afterwards, listeners has no entry under the
        // slot name.
        manager.release(slot.hashCode());
        assertNull(manager.listeners.get("code-1"));
    }
}

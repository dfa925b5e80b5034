/*
 * Drives one AdSession show into a FrameLayout host and records every status its callback reports.
 * It asserts that an ERROR was heard and a SHOW_SUCCESS was not. The main looper is drained before
 * the checks, so any status posted to the main thread has arrived by then.
 */
package adapters;

import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.slot.AdRequest;
import app.ad.model.slot.SlotEntry;
import app.ads.view.group.ViewGroupHost;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import com.vellafen.apiimpl.ad.AdSession;

/** Showing an ad in a host: the session loads through the mediation layer, which has no ad, and the caller hears the failure. */
@RunWith(RobolectricTestRunner.class)
public class AdSessionShowTest {

    @Test
    public void showWithoutAnAdReportsTheFailure() {
        // Statuses are kept in arrival order, and the list's toString is the assertion message, so
        // a failing run shows everything that was heard.
        List<AdStatus> heard = new ArrayList<>();
        FrameLayout box = new FrameLayout(RuntimeEnvironment.getApplication());
        AdSession session = new AdSession(new AdRequest("banner_home", null, null, 0L, 0),
                new SlotEntry("banner_home", "banner", "banner_home"), result -> heard.add(result.status));
        session.show(new ViewGroupHost(box), null, null);
        ShadowLooper.idleMainLooper();
        assertTrue(heard.toString(), heard.contains(AdStatus.ERROR));
        assertTrue(heard.toString(), !heard.contains(AdStatus.SHOW_SUCCESS));
        session.close();
    }
}

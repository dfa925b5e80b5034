/*
 * Loads through AdLoadSession and expects a LOAD_FAILED result where the layer can't serve the
 * position. The first test installs no config and loads the same slot twice, checking that the
 * second load also gets its failure after the first ended. The second installs a config naming an
 * unknown platform and checks the failure text.
 */
package adapters;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.AdResult;
import app.core.manager.CoreManager;
import com.vimedia.core.kinetic.config.ADConfig;
import app.ad.model.slot.AdRequest;
import app.ad.model.slot.SlotEntry;
import app.ad.pool.session.AdLoadSession;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** Loading through the mediation layer: a queued load of a position the config lacks, or whose network has no adapter, fails and ends. */
@RunWith(RobolectricTestRunner.class)
public class MediationLoadTest {

    @Test
    public void unknownPositionFailsThroughTheQueue() {
        List<AdStatus> heard = new ArrayList<>();
        SlotEntry slot = new SlotEntry("reward_video", "video", "reward_video");
        AdLoadSession session = new AdLoadSession(new AdRequest("reward_video", null, null, 0L, 0), slot,
                data -> heard.add(((AdResult<?>) data).status));
        session.load();
        ShadowLooper.idleMainLooper();
        assertTrue(heard.toString(), heard.contains(AdStatus.LOAD_FAILED));

        // The loader is free again once the first load ended: the next load reaches the layer too.
        List<AdStatus> next = new ArrayList<>();
        // A second session on the same slot; its own list shows whether this load reached the
        // layer.
        new AdLoadSession(new AdRequest("reward_video", null, null, 0L, 0), slot,
                data -> next.add(((AdResult<?>) data).status)).load();
        ShadowLooper.idleMainLooper();
        assertTrue(next.toString(), next.contains(AdStatus.LOAD_FAILED));
    }

    @Test
    public void positionOfANetworkWithoutAdapterFailsInTheLoadTask() {
        // One video position whose platform "nobody" has no adapter.
        CoreManager.instance().adConfig = ADConfig.parse("<ad><adposition name=\"far_video\" type=\"video\" platform=\"nobody\"/></ad>");
        List<String> heard = new ArrayList<>();
        new AdLoadSession(new AdRequest("far_video", null, null, 0L, 0), new SlotEntry("far_video", "video", "far_video"),
                data -> heard.add(((AdResult<?>) data).status + " " + ((AdResult<?>) data).label)).load();
        ShadowLooper.idleMainLooper();
        // Cleared before asserting, so a failing assertion does not leave this config on the
        // singleton.
        CoreManager.instance().adConfig = null;
        // The expected text comes from the result's label, joined after the status.
        assertTrue(heard.toString(), heard.toString().contains("not find this platform : nobody"));
    }
}

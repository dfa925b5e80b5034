package adapters;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ad.model.slot.SlotEntry;
import app.ad.pool.session.AdLoadSession;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** Loading through the mediation layer: a queued load of a position the layer doesn't know fails and ends. */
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
    }
}

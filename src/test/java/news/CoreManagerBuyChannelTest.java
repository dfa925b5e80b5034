package news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.core.manager.CoreManager;
import app.singleton.BaseSingleton;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The first buy channel is stored, handed to a late listener, and starts the 4 s MMC timeout that reports -1. */
@RunWith(RobolectricTestRunner.class)
public class CoreManagerBuyChannelTest {

    @Test
    public void firstChannelIsStoredAndTimesOutWithMinusOne() {
        // a fresh core for this test; the start's own core (which holds the application) is put back after it
        BaseSingleton startCore = BaseSingleton.InstanceHolder.instances.remove(CoreManager.class);
        try {
            buyChannelFlow(CoreManager.instance());
        } finally {
            if (startCore != null) BaseSingleton.InstanceHolder.instances.put(CoreManager.class, startCore);
        }
    }

    private static void buyChannelFlow(CoreManager core) {
        List<Integer> results = new ArrayList<>();
        core.resultListeners.add(results::add);

        core.setBuyChannel("bc1", "bc2", 0);
        core.setBuyChannel("", "", 0);
        String[] got = new String[2];
        core.addBuyChannelListener((bc, bc2) -> {
            got[0] = bc;
            got[1] = bc2;
        });
        assertArrayEquals(new String[] {"bc1", "bc2"}, got);

        ShadowLooper.idleMainLooper(3999, TimeUnit.MILLISECONDS);
        assertEquals(Collections.emptyList(), results);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList(-1), results);
    }
}

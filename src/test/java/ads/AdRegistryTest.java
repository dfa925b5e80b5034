/*
 * Checks that the shared Registry2 looks up slots only in the latest value of its handlers.
 */
package ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.ad.listener.Registry2;
import app.ad.model.slot.SlotEntry;
import app.ad.model.slot.SlotList;
import app.data.resource.Resource;

/**
 * When the handlers value holds a SlotList, findHandler returns the entry of the matching type and
 * null for a type it lacks. Once an error Resource replaces that value, currentHandler and
 * findHandler("reward") both return null, so nothing from the earlier list is found.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRegistryTest {

    @Test
    public void registryFindsSlotsOfTheLatestConfigOnly() {
        Registry2 registry = Registry2.holder.INSTANCE.getInstance();
        SlotEntry reward = new SlotEntry("reward", "gdt", "556002");
        // The slot list is wrapped as the data of a Resource.
        registry.handlers.setValue(new Resource<>(0, null, new SlotList(Arrays.asList(reward))));
        assertSame(reward, registry.findHandler("reward"));
        assertNull(registry.findHandler("splash"));

        registry.handlers.setValue(Resource.Companion.<SlotList>error("config failed"));
        assertNull(registry.currentHandler());
        assertNull(registry.findHandler("reward"));
    }
}

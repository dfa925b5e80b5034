/*
 * A Robolectric test that clears the ad facade and the start-up installer's record, runs start-up,
 * then resumes an activity and checks that the facade now holds an AdLoaderImpl. It then supplies
 * a slot list with a single slot. An unconfigured slot name must be refused with a single ERROR,
 * and the configured name must begin loading.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.loader.AdLoaderImpl;
import app.ad.listener.Registry2;
import app.ad.listener.SessionLogger;
import app.ad.model.slot.SlotEntry;
import app.ad.model.slot.SlotList;
import app.data.resource.Resource;
import app.support.startup.StartupInstaller;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;

/** The start's ad initializer: once a screen comes forward it installs the facade's body, which loads configured slots only. */
@RunWith(RobolectricTestRunner.class)
public class AdInitializerTest {

    @Test
    public void aScreenComingForwardInstallsTheLoaderThatServesConfiguredSlots() {
        Application app = RuntimeEnvironment.getApplication();
        SessionLogger facade = SessionLogger.Companion.getInstance();
        // Clearing the facade value and the installer's set first makes the install run again,
        // even if an earlier test in the same JVM already ran it.
        facade.value = null;
        StartupInstaller.INSTANCE.getInitialized().clear();
        StartupInstaller.install(app);

        // setup() drives the activity through to resumed, which is the screen coming forward that
        // the install waits for.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        assertTrue(facade.value instanceof AdLoaderImpl);

        // Only "reward" is configured here, so "splash" has no slot to load.
        Registry2.holder.INSTANCE.getInstance().handlers.setValue(
                new Resource<>(0, null, new SlotList(Arrays.asList(new SlotEntry("reward", "gdt", "556002")))));
        List<AdStatus> heard = new ArrayList<>();
        assertFalse(facade.register("splash", result -> heard.add(result.status)));
        assertEquals(Arrays.asList(AdStatus.ERROR), heard);

        heard.clear();
        assertTrue(facade.register("reward", result -> heard.add(result.status)));
        assertEquals(AdStatus.LOAD_START, heard.get(0));
        // Resets the shared singleton so later tests start without a loader.
        facade.value = null;
    }
}

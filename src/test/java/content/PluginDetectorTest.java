/*
 * Checks that the reward feature stays off when its plugin is absent, even if the host config
 * enables it, and that the detector caches what it found in two static state fields.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.sdk.dp.DPSdkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dp.bridge.PluginDetector;
import app.init2.InitConfig;

@RunWith(RobolectricTestRunner.class)
public class PluginDetectorTest {
    @After
    public void tearDown() {
        // The config and both cached states are static, so they are reset here; -1 makes the next
        // test detect again instead of reading this test's result.
        InitConfig.luckConfig = null;
        PluginDetector.luckyCatState = -1;
        PluginDetector.pangolinState = -1;
    }

    @Test
    public void luckStaysOffWithoutTheRewardPluginEvenWhenConfigured() {
        DPSdkConfig.LuckConfig luck = new DPSdkConfig.LuckConfig();
        luck.mEnableLuck = true;
        InitConfig.luckConfig = luck;
        assertFalse(PluginDetector.isLuckAvailable());
        // A state of 1 is what the detector caches after finding the plugin absent, and both
        // states end up there.
        assertEquals("absence is remembered", 1, PluginDetector.luckyCatState);
        assertEquals(1, PluginDetector.pangolinState);
    }
}

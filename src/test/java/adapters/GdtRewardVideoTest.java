/*
 * Checks that GdtRewardVideoAgent loads the first request for a code and queues a second request
 * for the same code instead of loading it. The second request copies the first request's code,
 * pos1, but has id 2. So it must be found in pendingParams under key 2 and must not have reached
 * load success.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ad.gdt.agent.GdtRewardVideoAgent;
import ad.manager.nativead.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class GdtRewardVideoTest {

    @Test
    public void videoLoadsAndASecondRequestForItsCodeWaits() {
        // The agent receives the application through the shared manager, which is set before any
        // load.
        NativeAdManager.getManager().application = RuntimeEnvironment.getApplication();
        GdtRewardVideoAgent agent = new GdtRewardVideoAgent();
        GdtInterstitialAndBannerTest.Clicked first = new GdtInterstitialAndBannerTest.Clicked(1);
        agent.loadOrQueue(first);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, first.getStatus());

        GdtInterstitialAndBannerTest.Clicked second = new GdtInterstitialAndBannerTest.Clicked(2);
        second.setValue("code", first.getCode());
        agent.loadOrQueue(second);
        ShadowLooper.idleMainLooper();
        assertSame(second, agent.pendingParams.get(2));
        assertNotEquals(ADParam.ADItemStaus_LoadSuccess, second.getStatus());
    }
}

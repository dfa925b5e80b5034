package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.gdt.agent.AdViewManager;
import ad.gdt.agent.GdtBannerListener;
import ad.gdt.agent.InterstitialAdListener;

@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialAndBannerTest {

    private static ADParam param(int id) {
        ADParam param = new ADParam();
        param.setId(id);
        return param;
    }

    @Test
    public void interstitialCountsAsOpenedOnlyAfterItOpened() {
        AdViewManager manager = new AdViewManager();
        ADParam shown = param(1);
        InterstitialAdListener listener = new InterstitialAdListener(manager, shown);
        manager.interstitialAds.put(1, new UnifiedInterstitialAD());
        listener.onADReceive();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, shown.getStatus());
        listener.onADOpened();
        listener.onADClosed();
        assertEquals(ADParam.ADItemStaus_Closed, shown.getStatus());
        assertNull(manager.openStates.get(1));
        assertNull(manager.interstitialAds.get(1));

        ADParam failed = param(2);
        new InterstitialAdListener(manager, failed).onNoAD(new AdError(5004, "no ad"));
        assertEquals(ADParam.ADItemStaus_LoadFail, failed.getStatus());
        assertEquals("no ad", failed.getFailMsg());
    }

    @Test
    public void closedBannerLeavesItsContainer() {
        Context context = RuntimeEnvironment.getApplication();
        AdViewManager manager = new AdViewManager();
        ADParam banner = param(3);
        FrameLayout host = new FrameLayout(context);
        FrameLayout container = new FrameLayout(context);
        host.addView(container);
        manager.containers.put(3, container);

        GdtBannerListener listener = new GdtBannerListener(manager, banner);
        listener.onADExposure();
        assertEquals(ADParam.ADItemStaus_Opened, banner.getStatus());
        listener.onADClosed();
        assertEquals(0, host.getChildCount());
        assertNull(manager.containers.get(3));
        assertEquals(ADParam.ADItemStaus_Closed, banner.getStatus());
    }
}

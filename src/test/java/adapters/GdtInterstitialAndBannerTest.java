package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.gdt.agent.AdViewManager;
import ad.gdt.agent.GdtBannerListener;
import ad.gdt.agent.GdtFullScreenAgent;
import ad.gdt.agent.InterstitialAdListener;
import ad.manager.nativead.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialAndBannerTest {
    private Activity activity;
    private ViewGroup page;

    /** An ad request that counts the user's clicks. */
    static class Clicked extends ADParam {
        int clicks;

        Clicked(int id) {
            setId(id);
            setValue("code", "pos" + id);
        }

        @Override
        public void onClicked() {
            clicks++;
        }
    }

    @Before
    public void pageOpen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
        NativeAdManager.getManager().application = activity.getApplication();
        page = activity.findViewById(android.R.id.content);
    }

    /** The placeholder ad last put on a page or in a frame. */
    static ViewGroup lastAd(ViewGroup parent) {
        return (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    public void interstitialOpensClicksAndCloses() {
        AdViewManager manager = new AdViewManager();
        Clicked shown = new Clicked(1);
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, shown.getCode(), new InterstitialAdListener(manager, shown));
        manager.interstitialAds.put(1, ad);
        ad.loadAD();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, shown.getStatus());

        ad.show(activity);
        ViewGroup placeholder = lastAd(page);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(1, shown.clicks);
        assertNull(placeholder.getParent());
        assertEquals(ADParam.ADItemStaus_Closed, shown.getStatus());
        assertNull(shown.getFailMsg());
        assertNull(manager.openStates.get(1));
        assertNull(manager.interstitialAds.get(1));
    }

    @Test
    public void fullScreenAdReloadsAfterItCloses() {
        GdtFullScreenAgent agent = new GdtFullScreenAgent();
        Clicked param = new Clicked(2);
        agent.loadAd(param);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        UnifiedInterstitialAD first = agent.adMap.get(2);
        first.showFullScreenAD(activity);
        ViewGroup placeholder = lastAd(page);
        placeholder.getChildAt(1).performClick();
        assertNull(placeholder.getParent());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNotNull(agent.adMap.get(2));
        assertNotSame(first, agent.adMap.get(2));
    }

    @Test
    public void bannerShowsInItsContainerAndItsCloseRemovesIt() {
        AdViewManager manager = new AdViewManager();
        Clicked banner = new Clicked(3);
        FrameLayout container = new FrameLayout(activity);
        page.addView(container);
        manager.containers.put(3, container);
        manager.bannerView = new UnifiedBannerView(activity, banner.getCode(), new GdtBannerListener(manager, banner));
        container.addView(manager.bannerView);
        manager.bannerView.loadAD();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_Opened, banner.getStatus());

        ViewGroup placeholder = lastAd(manager.bannerView);
        placeholder.performClick();
        assertEquals(1, banner.clicks);
        placeholder.getChildAt(1).performClick();
        assertEquals(-1, page.indexOfChild(container));
        assertNull(manager.containers.get(3));
        assertEquals(ADParam.ADItemStaus_Closed, banner.getStatus());
    }
}

/*
 * Tests two GDT agents on a real activity, which is set as ADManager's current activity before
 * each test. A full-screen load must report load success, store the ad under the request id, and
 * hold false for it in successMap. A banner close reported through GdtBannerListener must take the
 * container off the page, drop it from the manager's map, and close the request. Clicked is reused
 * by the other GDT tests for its id, code and click count.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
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

@RunWith(RobolectricTestRunner.class)
public class GdtInterstitialAndBannerTest {
    private Activity activity;

    /** An ad request that counts the user's clicks. */
    static class Clicked extends ADParam {
        int clicks;

        /**
         * The code is derived from the id, so id 2 gets code pos2; requests with different ids
         * therefore carry different codes.
         */
        Clicked(int id) {
            setId(id);
            setValue("code", "pos" + id);
        }

        @Override
        public void onClicked() {
            // This counts clicks without calling the parent method, so tests can assert exactly
            // how many clicks reached the request.
            clicks++;
        }
    }

    @Before
    public void pageOpen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
    }

    @Test
    public void fullScreenAdLoadsAsCachedButNotOpened() {
        GdtFullScreenAgent agent = new GdtFullScreenAgent();
        Clicked param = new Clicked(2);
        agent.loadAd(param);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertNotNull(agent.adMap.get(2));
        assertFalse(agent.successMap.get(2));
    }

    @Test
    public void closedBannerLeavesThePage() {
        AdViewManager manager = new AdViewManager();
        Clicked banner = new Clicked(3);
        ViewGroup page = activity.findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(activity);
        page.addView(container);
        // The container is registered under the banner request's id 3, the key the close is
        // expected to clear.
        manager.containers.put(3, container);
        manager.bannerView = new UnifiedBannerView(activity);
        container.addView(manager.bannerView);

        new GdtBannerListener(manager, banner).onADClosed();
        assertEquals(-1, page.indexOfChild(container));
        assertNull(manager.containers.get(3));
        assertEquals(ADParam.ADItemStaus_Closed, banner.getStatus());
    }
}

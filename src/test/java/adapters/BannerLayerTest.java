/*
 * Exercises NativeAdManager's named layers on a real activity. Views added under a layer name land
 * in that layer's FrameLayout, and hideBanner and showBanner toggle the banner layer. A view in
 * the plaque layer keeps the banner hidden with bannerState at 0. A second test runs
 * LoadBannerTask against a single fake adapter and checks that the NativeData it loads is kept
 * under the request id. The manager comes from a shared getter, so its adapter list is copied
 * before each test and restored after.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.base.IInApp;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;
import com.vimedia.ad.nat.NativeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.manager.nativead.LoadBannerTask;
import ad.manager.nativead.NativeAdManager;
import app.core.manager.CoreManager;

@RunWith(RobolectricTestRunner.class)
public class BannerLayerTest {
    /** An app activity that may carry a banner. */
    public static class GameActivity extends Activity implements IInApp {
    }

    private NativeAdManager manager;
    private java.util.List<com.vimedia.ad.common.BaseAdapter> started;
    private Activity activity;

    @Before
    public void mediationLayerStarted() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
        CoreManager.instance().foregroundActivity = activity;
        manager = NativeAdManager.getManager();
        manager.application = activity.getApplication();
        // This is a copy, not the live list, so the restore still has the original adapters after
        // a test clears them.
        started = new java.util.ArrayList<>(manager.adapters);
    }

    /** The start's network adapters come back for later tests. */
    @After
    public void adaptersBack() {
        manager.adapters.clear();
        manager.adapters.addAll(started);
    }

    @Test
    public void bannerLayerHidesAndShowsAndStaysHiddenUnderAPlaque() {
        manager.addAdView(new View(activity), "banner");
        FrameLayout banner = manager.getLayerLayout("banner");
        assertEquals(1, banner.getChildCount());

        manager.hideBanner();
        // The looper is drained after each hide or show so that any posted visibility change has
        // been applied before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
        manager.showBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The plaque view is added first, so the following showBanner call is the one whose effect
        // is checked.
        manager.addAdView(new View(activity), "plaque");
        manager.showBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, manager.bannerState);
    }

    @Test
    public void bannerLoadKeepsTheNetworksNativeDataForTheOpen() {
        final NativeData[] loaded = new NativeData[1];
        // Clearing the list makes the fake adapter the only one the task can reach; its name
        // matches the request's platform value, headline.
        manager.adapters.clear();
        manager.adapters.add(new BaseAdapter() {
            @Override
            public String getAdapterName() {
                return "headline";
            }

            @Override
            public void loadAD(ADParam param) {
                loaded[0] = new NativeData(activity, param);
                param.setNativeDataLoadSuccess(loaded[0]);
            }
        });
        ADParam param = new ADParam();
        // Id 7 is the key under which the loaded NativeData must appear in nativeDataArray.
        param.setId(7);
        param.setValue("type", "msg");
        param.setValue("platform", "headline");
        new LoadBannerTask(manager, param, "banner").run();
        assertNotNull(loaded[0]);
        assertSame(loaded[0], manager.nativeDataArray.get(7));
    }
}

package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.vimedia.ad.common.ADParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.gdt.agent.BaiduInterstitialListener;
import ad.gdt.agent.SplashAdManager;

@RunWith(RobolectricTestRunner.class)
public class BaiduSplashAndInterstitialTest {
    private Activity activity;
    private ViewGroup page;

    @Before
    public void pageOpen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = activity.findViewById(android.R.id.content);
    }

    @Test
    public void splashShowsInItsContainerThenClosesAndLeaves() {
        SplashAdManager manager = new SplashAdManager();
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(5);
        manager.loadParam = param;
        manager.adParam = param;
        manager.splashView = new RelativeLayout(activity);
        manager.splashView.setVisibility(View.GONE);
        manager.adContainer = new RelativeLayout(activity);
        page.addView(manager.adContainer);
        manager.splashAd = new SplashAd(activity, param.getCode(), manager.interactionListener);
        manager.splashAd.load();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        manager.splashAd.show(manager.adContainer);
        assertEquals(View.VISIBLE, manager.splashView.getVisibility());
        GdtInterstitialAndBannerTest.lastAd(manager.adContainer).performClick();
        assertEquals(1, param.clicks);
        ShadowLooper.idleMainLooper(SplashAd.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(manager.splashAd);
        assertEquals(-1, page.indexOfChild(manager.adContainer));
    }

    @Test
    public void interstitialOpensOverThePageAndItsCloseEndsIt() {
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(6);
        ExpressInterstitialAd ad = new ExpressInterstitialAd(activity, param.getCode());
        ad.setLoadListener(new BaiduInterstitialListener(param));
        ad.load();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        ad.show(activity);
        ViewGroup placeholder = GdtInterstitialAndBannerTest.lastAd(page);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(1, param.clicks);
        assertNull(placeholder.getParent());
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(param.getFailMsg());
    }
}

package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.gdt.agent.AdRegistry;
import ad.gdt.agent.GdtNativeExpressListener;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

@RunWith(RobolectricTestRunner.class)
public class GdtNativeExpressTest {

    @Test
    public void expressAdRendersIntoTheNativeDataAndClosesOnItsControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager.getManager().application = activity.getApplication();
        AdRegistry holder = new AdRegistry();
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(7);
        param.setValue("openType", "plaque");
        NativeMsgData data = new NativeMsgData(activity, param);
        new NativeExpressAD(activity, param.getCode(), new GdtNativeExpressListener(holder, param, data)).loadAD(1);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertSame(holder.expressViews.get(7), data.mediaView);

        ViewGroup view = (ViewGroup) data.mediaView;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        ViewGroup placeholder = GdtInterstitialAndBannerTest.lastAd(view);
        placeholder.performClick();
        assertEquals(1, param.clicks);
        placeholder.getChildAt(1).performClick();
        assertEquals(0, view.getChildCount());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }
}

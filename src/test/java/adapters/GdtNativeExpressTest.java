/*
 * Feeds one NativeExpressADView to GdtNativeExpressListener and checks that the loaded view is
 * stored both as the NativeMsgData's media view and in the registry under request id 7. It then
 * puts the view on the page and walks its child tree. The first child is a clickable placeholder
 * whose click counts on the request, and that placeholder's second child closes the ad. The
 * request is checked as closed only after eight seconds of looper time.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ad.gdt.agent.AdRegistry;
import ad.gdt.agent.GdtNativeExpressListener;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

@RunWith(RobolectricTestRunner.class)
public class GdtNativeExpressTest {

    @Test
    public void loadedExpressAdRendersIntoTheNativeDataAndClosesOnItsControl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager.getManager().application = activity.getApplication();
        AdRegistry holder = new AdRegistry();
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(7);
        param.setValue("openType", "plaque");
        NativeMsgData data = new NativeMsgData(activity, param);
        GdtNativeExpressListener listener = new GdtNativeExpressListener(holder, param, data);
        NativeExpressADView view = new NativeExpressADView(activity, listener);
        listener.onADLoaded(Collections.singletonList(view));
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());
        assertSame(view, data.mediaView);
        assertSame(view, holder.expressViews.get(7));

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        ViewGroup placeholder = (ViewGroup) view.getChildAt(0);
        placeholder.performClick();
        assertEquals(1, param.clicks);
        // Child 1 of the placeholder is its close control; clicking it empties the express view
        // immediately, while the closed status is checked only after the looper advances.
        placeholder.getChildAt(1).performClick();
        assertEquals(0, view.getChildCount());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
    }
}

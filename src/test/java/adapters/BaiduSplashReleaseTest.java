/*
 * Builds a SplashAdManager by hand with a request, a container already on the activity's content
 * view, and a splash ad, then fires the dismiss callback. After the main looper runs, three things
 * must hold: the request is closed, the splash ad reference is cleared, and the container is gone
 * from the page. Running the looper first lets any posted removal happen before the checks.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.SplashAd;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.gdt.agent.SplashAdManager;

@RunWith(RobolectricTestRunner.class)
public class BaiduSplashReleaseTest {

    @Test
    public void dismissedSplashClosesAndLeavesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup page = activity.findViewById(android.R.id.content);
        SplashAdManager manager = new SplashAdManager();
        ADParam param = new ADParam();
        manager.adParam = param;
        manager.adContainer = new RelativeLayout(activity);
        page.addView(manager.adContainer);
        manager.splashAd = new SplashAd();

        manager.interactionListener.onAdDismissed();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertNull(manager.splashAd);
        assertEquals(-1, page.indexOfChild(manager.adContainer));
    }
}

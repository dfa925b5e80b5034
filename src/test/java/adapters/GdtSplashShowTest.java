/*
 * Assembles a SplashManager by hand, using one RelativeLayout inside a FrameLayout as both the
 * parent group and the ad layout. It then runs one layout pass through SplashLayoutListener. That
 * pass must put one child into the ad layout and mark the request opened, and the child forwards
 * clicks to the request. After one second of looper time the countdown text must read 4. Five
 * seconds later the request must be closed, splashShowing cleared, and the ad layout detached from
 * its frame.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.gdt.agent.GdtSplashListener2;
import ad.gdt.agent.SplashLayoutListener;
import ad.gdt.agent.SplashManager;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashShowTest {

    @Test
    public void splashShowsInFrameCountsDownAndCloses() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SplashManager manager = new SplashManager();
        FrameLayout frame = new FrameLayout(context);
        RelativeLayout adLayout = new RelativeLayout(context);
        frame.addView(adLayout);
        manager.parentGroup = adLayout;
        manager.adLayout = adLayout;
        manager.countdownView = new TextView(context);
        manager.splashShowing = true;
        int[] clicks = {0};
        ADParam param = new ADParam() {
            @Override
            public void onClicked() {
                clicks[0]++;
            }
        };
        manager.currentParam = param;

        new SplashLayoutListener(manager, new SplashAD(context, "splash", new GdtSplashListener2(manager))).onGlobalLayout();
        assertEquals(1, adLayout.getChildCount());
        assertEquals(ADParam.ADItemStaus_Opened, param.getStatus());
        adLayout.getChildAt(0).performClick();
        assertEquals(1, clicks[0]);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The expected text is the exact string the countdown writes: the remaining number, a
        // space, then the Chinese skip label.
        assertEquals("4 点击跳过", manager.countdownView.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertFalse(manager.splashShowing);
        assertNull(adLayout.getParent());
    }
}

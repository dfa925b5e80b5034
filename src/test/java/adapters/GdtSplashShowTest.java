package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;


import com.qq.e.ads.splash.SplashAD;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.gdt.agent.SplashLayoutListener;
import ad.gdt.agent.SplashManager;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashShowTest {

    @Test
    public void splashShowsInFrameAndClosesAfterSixSeconds() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SplashManager manager = new SplashManager();
        FrameLayout frame = new FrameLayout(context);
        RelativeLayout adLayout = new RelativeLayout(context);
        frame.addView(adLayout);
        manager.parentGroup = adLayout;
        manager.adLayout = adLayout;
        manager.splashShowing = true;
        ADParam param = new ADParam();
        manager.currentParam = param;

        new SplashLayoutListener(manager, new SplashAD(context)).onGlobalLayout();
        assertEquals(1, adLayout.getChildCount());

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(ADParam.ADItemStaus_Closed, param.getStatus());
        assertFalse(manager.splashShowing);
        assertNull(adLayout.getParent());
    }
}

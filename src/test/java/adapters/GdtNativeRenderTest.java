package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.gdt.agent.NativeAdRenderer;
import ad.manager.nativead.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class GdtNativeRenderTest {

    @Test
    public void loadedAdBindsToTheAppsViewsAndHearsTheirTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdManager.getManager().application = activity.getApplication();
        final List<NativeUnifiedADData> loaded = new ArrayList<>();
        new NativeUnifiedAD(activity, "feed", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                loaded.addAll(list);
            }

            @Override
            public void onNoAD(AdError error) {
            }
        }).loadData(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());

        FrameLayout parent = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(parent, new FrameLayout.LayoutParams(300, 200));
        TextView title = new TextView(activity);
        title.setText(loaded.get(0).getTitle());
        parent.addView(title);
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(4);
        param.setValue("openType", "msg");
        param.setValue("subStyle", "1");
        List<Object> clickViews = new ArrayList<>();
        NativeAdRenderer.bindAd(new NativeAdRenderer(), parent, clickViews, loaded.get(0), param, null);

        NativeAdContainer container = (NativeAdContainer) parent.getChildAt(0);
        assertSame(container, title.getParent());
        assertEquals(2, container.getChildCount());
        title.performClick();
        container.getChildAt(1).performClick();
        assertEquals(2, param.clicks);
    }
}

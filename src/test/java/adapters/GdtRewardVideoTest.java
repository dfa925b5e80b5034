package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.gdt.agent.GdtRewardVideoAgent;
import ad.manager.nativead.NativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class GdtRewardVideoTest {

    /** Loads one ad through the agent, shows it as the param being shown, and closes it after the given time. */
    private static ADParam watch(Activity activity, int id, long watchMillis) {
        GdtRewardVideoAgent agent = new GdtRewardVideoAgent();
        GdtInterstitialAndBannerTest.Clicked param = new GdtInterstitialAndBannerTest.Clicked(id);
        agent.loadOrQueue(param);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        agent.currentParam = param;
        agent.rewardVideoAds.get(id).showAD(activity);
        ViewGroup placeholder = GdtInterstitialAndBannerTest.lastAd((ViewGroup) activity.findViewById(android.R.id.content));
        placeholder.performClick();
        assertEquals(1, param.clicks);
        ShadowLooper.idleMainLooper(watchMillis, TimeUnit.MILLISECONDS);
        placeholder.getChildAt(1).performClick();
        assertNull(placeholder.getParent());
        assertNull(agent.rewardVideoAds.get(id));
        return param;
    }

    @Test
    public void rewardIsGrantedOnlyWhenClosedAfterPlaying() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().setActivity(activity);
        NativeAdManager.getManager().application = activity.getApplication();

        ADParam watched = watch(activity, 1, RewardVideoAD.PLAY_MILLIS);
        assertEquals(1, watched.getRewardStatus());
        assertEquals(ADParam.ADItemStaus_Closed, watched.getStatus());
        assertNull(watched.getFailMsg());

        ADParam skipped = watch(activity, 2, 1000);
        assertEquals(0, skipped.getRewardStatus());
        assertEquals("Video is not complete or reward", skipped.getFailMsg());
    }
}

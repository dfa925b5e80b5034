/*
 * Handles the SDK splash ad load result for SplashAdManager. A loaded ad is handed to
 * showSplashAd, while an error or a timeout dismisses the splash. When the manager has no
 * currentParam, each outcome is also tracked with splashTrack under trackId, as LOADSUCC or
 * LOADFAIL; with a currentParam nothing is tracked here.
 */
package ad.headline.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class SplashAdLoadListener2 implements TTAdNative.SplashAdListener {
    public final SplashAdManager splashController;

    public SplashAdLoadListener2(SplashAdManager splashAdManager) {
        this.splashController = splashAdManager;
    }

    @Override
    public void onError(int i, String s) {
        Log.i(HeadlineAdapter.TAG, "HeadlineSplash message=" + s + ",code=" + i);
        // The failure is tracked before dismissSplash runs.
        if (splashController.currentParam == null) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADFAIL, splashController.trackId);
        }
        splashController.dismissSplash();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        Log.i(HeadlineAdapter.TAG, "HeadlineSplash 开屏广告请求成功");
        if (splashController.currentParam == null) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADSUCC, splashController.trackId);
        }
        // Showing is delegated entirely; this listener keeps no reference to the splash ad.
        splashController.showSplashAd(splashAd);
    }

    @Override
    public void onTimeout() {
        // A timeout is tracked as a load failure, the same as an error.
        if (splashController.currentParam == null) {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.LOADFAIL, splashController.trackId);
        }
        Log.i(HeadlineAdapter.TAG, "HeadlineSplash 开屏广告加载超时");
        splashController.dismissSplash();
    }
}

/*
 * Forwards native splash ad callbacks to a SplashAdHolder. Plain clicks and creative clicks both
 * go through the same static onSplashClicked call. A show marks the holder as showing and is
 * reported on its ADParam, or, when the holder has none, as a splash show event tracked with a
 * null position id.
 */
package ad.headline.feed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {

    public final SplashAdHolder owner;

    @Override
    public void onAdClicked(View view, TTNativeAd param1TTNativeAd) {
        SplashAdHolder.onSplashClicked(owner, owner.adParam);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd param1TTNativeAd) {
        SplashAdHolder.onSplashClicked(owner, owner.adParam);
    }

    @Override
    public void onAdShow(TTNativeAd param1TTNativeAd) {
        ADParam param = this.owner.adParam;
        Log.d(HeadlineAdapter.TAG, "HeadlineMessageSplash   showAD");
        // The showing flag is set before reporting, so a close click that follows reads true.
        this.owner.showing = true;
        if (param != null) {
            param.onADShow();
        } else {
            ADParam.splashTrack("headline", ADParam.EVENTStatus.SHOW,null);
        }
    }

    public NativeAdInteractionListener(SplashAdHolder owner){
        this.owner=owner;
    }
}

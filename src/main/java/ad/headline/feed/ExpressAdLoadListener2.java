/*
 * Handles the result of an express ad request for an ExpressAdController and reports load, render,
 * show, click and close events to the ADParam that describes the request. After a load, the first
 * ad gets its request_id copied into the ADParam, gets an interaction listener, and is rendered.
 * The load counts as successful only once rendering succeeds. Rendering stores the ad, its view
 * and a false ready flag in the host's maps, keyed by the ADParam id. Showing sets the flag to
 * true, and dismissal reads it to choose between openSuccess and openFail before clearing the flag
 * and asking the host to close the ad.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

public class ExpressAdLoadListener2 implements TTAdNative.NativeExpressAdListener{

    public final ADParam adParam;

    public final ExpressAdController host;

    public ExpressAdLoadListener2(ExpressAdController host, ADParam param){
        this.host = host;
        this.adParam = param;
    }


    @Override
    public void onError(int errorCode, String msg) {
        Log.e(HeadlineAdapter.TAG, "HeadlineExpress      Plaque load failed.errorCode=" + errorCode + ",Msg=" + msg);
        this.adParam.setStatusLoadFail(String.valueOf(errorCode), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // onDataLoaded is reported before the list is checked, so a response with no ads still
        // records that data arrived before it is marked as a load failure.
        this.adParam.onDataLoaded();
        // Only the first element is used; a null list, an empty list or a null first element all
        // end as a load failure with an empty code.
        if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
            this.adParam.setStatusLoadFail("", "Data is null");
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        // The request_id is copied only when the ad carries extra info holding a non-empty string
        // under that key.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get("request_id"))) {
            this.adParam.setExtraInfo("request_id", (String) ad.getMediaExtraInfo().get("request_id"));
        }
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Express Plaque load success");
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Express closed");
                // The flag is true only if onAdShow ran after onRenderSuccess stored false, so an
                // ad that rendered but was never shown reports openFail when dismissed.
                if (ExpressAdLoadListener2.this.host.expressReady.get(ExpressAdLoadListener2.this.adParam.getId()).booleanValue()) {
                    ExpressAdLoadListener2.this.adParam.openSuccess();
                } else {
                    ExpressAdLoadListener2.this.adParam.openFail("", "ad is not show success");
                }
                ExpressAdLoadListener2.this.host.expressReady.remove(ExpressAdLoadListener2.this.adParam.getId());
                ExpressAdLoadListener2.this.host.closeExpressAd(ExpressAdLoadListener2.this.adParam);
            }

            @Override
            public void onAdShow(View param1View, int param1Int) {
                ExpressAdLoadListener2.this.host.expressReady.put(ExpressAdLoadListener2.this.adParam.getId(), true);
                ExpressAdLoadListener2.this.adParam.onADShow();
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Express Plaque open success");
            }

            @Override
            public void onRenderSuccess(View param1View, float param1Float1, float param1Float2) {
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Express Plaque render success");
                // Load success is reported here rather than in onNativeExpressAdLoad, so an ad
                // that loads but fails to render ends as a load failure through onRenderFail.
                ExpressAdLoadListener2.this.adParam.setStatusLoadSuccess();
                ExpressAdLoadListener2.this.host.expressAds.put(ExpressAdLoadListener2.this.adParam.getId(), ad);
                // The ready flag starts false here and only onAdShow sets it to true.
                ExpressAdLoadListener2.this.host.expressReady.put(ExpressAdLoadListener2.this.adParam.getId(), false);
                ExpressAdLoadListener2.this.host.expressViews.put(ExpressAdLoadListener2.this.adParam.getId(), param1View);
            }


            @Override
            public void onAdClicked(View param1View, int param1Int) {
                ExpressAdLoadListener2.this.adParam.onClicked();
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Express Plaque clicked");
            }

            @Override
            public void onRenderFail(View param1View, String errorMessage, int errorCode) {
                ExpressAdLoadListener2.this.adParam.setStatusLoadFail(String.valueOf(errorCode), errorMessage);
                Log.e(HeadlineAdapter.TAG, "HeadlineExpress      Express Plaque render fail");
            }
        });
        // The render outcome arrives through onRenderSuccess or onRenderFail on the listener set
        // above; nothing is stored in the host maps until then.
        ad.render();
    }
}

/*
 * Loads a full-screen unified interstitial for an ADParam in the manager's current activity and
 * reports the SDK's load, show, click and close events back to that param. Live ad objects are
 * kept in adMap and an "opened" flag in successMap, both keyed by param.getId(). The anonymous
 * listener reads and writes both maps. When the ad closes, its entries are cleared, the ad object
 * is closed and destroyed, and loadAd runs again with the same param, so one ad is preloaded after
 * another.
 */
package ad.gdt.agent;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;

import ad.manager.nativead.NativeAdManager;
import app.util.message.MessageBuilder;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

public class GdtFullScreenAgent {

    /**
     * Overwritten on every loadAd call, so it holds only the most recent param.
     */
    public ADParam currentParam;
    /**
     * An entry is added after loadFullScreenAD is called, and removed in onNoAD or onADClosed.
     */
    public SparseArray<UnifiedInterstitialAD> adMap = new SparseArray<>();
    /**
     * Per id this is false after the video is cached, true after the ad opens, and absent before
     * caching or after close.
     */
    public SparseArray<Boolean> successMap = new SparseArray<>();

    public void loadAd(ADParam param) {
        currentParam = param;
        Log.d("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     code = ").append(param.getCode()).append(NativeAdManager.getManager().currentActivity() == null).toString());
        Activity activity = NativeAdManager.getManager().currentActivity();
        // Without a live activity the method returns before anything is stored or requested, so no
        // callback fires and the param's status is left as it was.
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        UnifiedInterstitialAD iad = new UnifiedInterstitialAD(activity, param.getCode(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Only the data-loaded event is reported here; the param is marked load-success
                // later, in onVideoCached.
                param.onDataLoaded();
                StringBuilder builder = new StringBuilder().append("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque load success,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");
            }

            @Override
            public void onVideoCached() {
                Log.d("ad-gdt", "GDTUnifiedFullScreenAgent     unifiedFullScreen plaque video cached");
                param.setStatusLoadSuccess();
                // Marks the ad as cached but not yet opened, so that a close without an open gives
                // no openSuccess.
                successMap.put(param.getId(), false);
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque load fail,errorCode=").append(adError.getErrorCode()).append(",errorMsg=").append(adError.getErrorMsg()).toString());
                param.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                // Drops the ad object so that onADClosed finds nothing to close or destroy for
                // this id.
                adMap.remove(param.getId());
            }

            @Override
            public void onADOpened() {
                StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque opened,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");
                // Flipping the flag to true is what makes onADClosed report openSuccess.
                successMap.put(param.getId(), true);
            }

            @Override
            public void onADExposure() {
                StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque onADExposure,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");
                param.onADShow();
            }

            @Override
            public void onADClicked() {
                StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque clicked,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");
                param.onClicked();
            }

            @Override
            public void onADClosed() {
                Log.d("ad-gdt", "GDTUnifiedFullScreenAgent     unified plaque closed");
                // Trace: cached then opened leaves true, so openSuccess is called; cached but
                // never opened leaves false, so it is skipped; never cached leaves null, so the
                // whole block is skipped, and that null check also keeps the unboxing on the next
                // line from failing.
                if (successMap.get(param.getId()) != null) {
                    if (successMap.get(param.getId())) {
                        param.openSuccess();
                    }
                    successMap.remove(param.getId());
                }
                param.setStatusClosed();
                // The entry is taken and removed before loadAd runs, because the reload puts a new
                // ad under the same id; removing it afterwards would throw away the new ad.
                UnifiedInterstitialAD ad = adMap.get(param.getId());
                adMap.remove(param.getId());
                if (ad != null) {
                    Log.d("ad-gdt", "GDTUnifiedFullScreenAgent     unified plaque destroy");
                    ad.close();
                    ad.destroy();
                }
                // Reloads with the param that was just closed.
                loadAd(param);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onRenderSuccess() {
                StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque onRenderSuccess,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");

            }

            @Override
            public void onRenderFail() {
                StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedFullScreenAgent     unifiedFullScreen plaque onRenderFail,id=");
                MessageBuilder.logDebugParamId(param, builder, "ad-gdt");

            }
        });

        // The video is set to play muted automatically with no detail page, to show a cover image
        // and a progress bar, and to use autoplay policy 1.
        iad.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setEnableDetailPage(false)
                        .setAutoPlayPolicy(1)
                        .setNeedCoverImage(true)
                        .setNeedProgressBar(true)
                        .build());
        // Video length is limited to between 5 and 60, the bounds the SDK applies.
        iad.setMinVideoDuration(5);
        iad.setMaxVideoDuration(60);
        iad.loadFullScreenAD();

        // The media listener is attached after the load request and only logs video events.
        iad.setMediaListener(new GdtFullScreenMediaListener());
        // Storing the ad under the param id is what lets onADClosed find it, close it and destroy
        // it.
        adMap.put(param.getId(), iad);
    }
}

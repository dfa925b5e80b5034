/*
 * Receives lifecycle callbacks for one unified interstitial ad, logs each step and forwards it to
 * the ADParam. It shares two maps with the AdViewManager. openStates records per ad id whether the
 * ad has opened: it is set false on load and true on open. interstitialAds holds the ad object
 * that is closed and destroyed here. On close, openSuccess is reported only if the ad actually
 * opened, so an ad that loads and then closes without opening reports no open.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class InterstitialAdListener implements UnifiedInterstitialADListener {

    public final AdViewManager manager;
    public final ADParam adParam;

    public InterstitialAdListener(AdViewManager manager, ADParam adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    public void onADReceive() {
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified plaque load success,id=");
        MessageBuilder.logDebugParamId(adParam, builder, "ad-gdt");
        adParam.setStatusLoadSuccess();
        this.manager.openStates.put(adParam.getId(), false);
    }

    @Override
    public void onVideoCached() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified plaque video cached");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified plaque load fail,errorCode=").append(adError.getErrorCode()).append(",errorMsg=").append(adError.getErrorMsg()).toString());
        adParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }

    @Override
    public void onADOpened() {
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified plaque opened,id=");
        MessageBuilder.logDebugParamId(adParam, builder, "ad-gdt");
        this.manager.openStates.put(adParam.getId(), true);
    }

    @Override
    public void onADExposure() {
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified plaque onADExposure,id=");
        MessageBuilder.logDebugParamId(adParam, builder, "ad-gdt");
        adParam.onADShow();
    }

    @Override
    public void onADClicked() {
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified plaque clicked,id=");
        MessageBuilder.logDebugParamId(adParam, builder, "ad-gdt");
        adParam.onClicked();
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified plaque closed");
        // Both checks are needed: get returns null for ids never loaded or already removed, and
        // unboxing null would throw. Removing the entry means a second close finds null and cannot
        // report openSuccess twice.
        if (manager.openStates.get(adParam.getId()) != null && manager.openStates.get(adParam.getId()).booleanValue()) {
            manager.openStates.remove(adParam.getId());
            adParam.openSuccess();
        }
        this.adParam.setStatusClosed();
        // The ad is looked up before it is removed so that it can still be closed and destroyed;
        // if the entry is already gone, destruction is skipped.
        UnifiedInterstitialAD removeAd = manager.interstitialAds.get(adParam.getId());
        manager.interstitialAds.remove(adParam.getId());
        if (removeAd != null) {
            Log.d("ad-gdt", "GDTUnifiedAgent     unified plaque destroy");
            removeAd.close();
            removeAd.destroy();
        }
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail() {
    }
}

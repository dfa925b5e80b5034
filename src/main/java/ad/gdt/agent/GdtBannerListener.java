/*
 * Turns unified banner callbacks into calls on one ADParam. On close, it hands off to
 * AdViewManager.closeBanner, which tears down the container and the banner view. Receiving data
 * marks the param loaded, and exposure marks it both shown and opened. A no-fill is reported as an
 * open failure rather than a load failure.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class GdtBannerListener implements UnifiedBannerADListener {
    public final AdViewManager manager;
    public final ADParam param;

    public GdtBannerListener(AdViewManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void onADReceive() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified banner load success");
        param.onDataLoaded();
    }

    @Override
    public void onADExposure() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified banner show");
        param.onADShow();
        param.openSuccess();
    }

    @Override
    public void onADClosed() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified banner close");
        // Teardown is delegated, so the container lookup by param id and the banner destroy are
        // done by the manager rather than here.
        manager.closeBanner(param);
    }

    @Override
    public void onADClicked() {
        Log.d("ad-gdt", "GDTUnifiedAgent     unified banner clicked");
        param.onClicked();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d("ad-gdt", MessageBuilder.newBuilderFrom("GDTUnifiedAgent     unified banner load fail,errorCode=")
                .append(adError.getErrorCode()).append(",errorMsg=")
                .append(adError.getErrorMsg()).toString());
        // The numeric error code is turned into a string for openFail.
        param.openFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }
}

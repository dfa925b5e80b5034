/*
 * Holds the shown-ad state for one network, keyed by each ADParam id. It keeps interstitial
 * objects, open flags and the container each banner sits in, plus a single banner view and an
 * active flag.
 */
package ad.gdt.agent;

import android.util.SparseArray;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.vimedia.ad.common.ADParam;

import sdk.base.handler.DensityUtil;

public class AdViewManager {

    public SparseArray<UnifiedInterstitialAD> interstitialAds = new SparseArray<>();

    public SparseArray<Boolean> openStates = new SparseArray<>();

    public UnifiedBannerView bannerView;

    public boolean active = true;
    public SparseArray<FrameLayout> containers = new SparseArray<>();


    /**
     * Clears active first. It then detaches the container stored under the param id before
     * dropping that entry, destroys the shared banner if there is one, and marks the param closed.
     */
    public void closeBanner(ADParam adParam) {
        active = false;
        DensityUtil.removeView(containers.get(adParam.getId()));
        containers.remove(adParam.getId());
        if (bannerView != null) {
            bannerView.destroy();
        }
        adParam.setStatusClosed();
    }

}

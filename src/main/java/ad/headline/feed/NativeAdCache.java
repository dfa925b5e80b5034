/*
 * Keeps per-ad native state in SparseArrays keyed by ADParam id. closeNativeAd marks the ad
 * closed, empties and detaches its stored layout, drops the map entry and turns the cache off.
 */
package ad.headline.feed;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vimedia.ad.common.ADParam;

import ad.view.newyear.NativeMsgData;
import sdk.base.handler.DensityUtil;

public class NativeAdCache {
    public SparseArray<NativeMsgData> nativeBanners = new SparseArray<>();
    public int nextId;
    public int activeId = -1;
    public SparseArray<TTNativeAd> nativeAds = new SparseArray<>();
    public SparseArray<Bitmap> logoBitmaps = new SparseArray<>();
    public boolean enabled = true;
    public SparseArray<FrameLayout> adLayouts = new SparseArray<>();

    public void closeNativeAd(ADParam param) {
        param.setStatusClosed();
        FrameLayout container = adLayouts.get(param.getId());
        // A missing layout is skipped, so closing an id that was never shown still updates status
        // and flags.
        if (container != null) {
            container.removeAllViews();
            DensityUtil.detachView(container);
        }
        adLayouts.remove(param.getId());
        // This flag is shared by every id, so closing any one ad disables the whole cache.
        enabled = false;
    }
}

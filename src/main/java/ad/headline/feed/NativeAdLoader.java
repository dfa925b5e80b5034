/*
 * Starts single-ad feed requests for an ADParam and holds per-ad state keyed by ADParam id. The
 * listeners fill the loaded data and registered views, and the containers are removed on close.
 * loadAd hands the loader to a FeedLoadListener, which stores the result in loadedAds. closeAd
 * marks the ADParam closed and detaches its container.
 */
package ad.headline.feed;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.bitmap.DeviceUtils;
import app.bitmap.Dimensions;
import sdk.base.handler.DensityUtil;

public class NativeAdLoader {

    public SparseArray<NativeMsgData> loadedAds = new SparseArray<>();
    public SparseArray<View> adViews = new SparseArray<>();
    public boolean active = true;
    /** 存储每个广告ID对应的容器View，用于后续清理 */
    public SparseArray<FrameLayout> containers = new SparseArray<>();
    public int adCount;

    public void loadAd(ADParam adParam){
        Dimensions dim = DeviceUtils.getScreenSize(NativeAdManager.getManager().application);
        // adCount ends up as the shorter screen side, for example 1080 on a 1080x2340 screen. The
        // request below still asks for one ad.
        adCount = dim.width;
        // 取宽高中的较小值
        if(adCount > dim.height){
            adCount = dim.height;
        }

        // 构建广告槽位参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adParam.getCode()) // 广告位ID取自ADParam
                .setSupportDeepLink(true) // 支持深度链接
                .setAdCount(1)
                .build();

        // 执行Feed广告加载
        TTAdSdk.getAdManager().createAdNative(NativeAdManager.getManager().application).loadFeedAd(adSlot,new FeedLoadListener(this,adParam));
    }

    public void closeAd(ADParam adParam) {
        adParam.setStatusClosed();
        // active is cleared for the whole loader, not just for this ADParam.
        active = false;
        //---清理广告容器---
        FrameLayout containerForDismiss = containers.get(adParam.getId());
        DensityUtil.removeFromParent(containerForDismiss);
        containers.remove(adParam.getId());
    }

}

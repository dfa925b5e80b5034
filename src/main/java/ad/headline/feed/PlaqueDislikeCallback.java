/*
 * Handles the dislike dialog for a native ad. Choosing a reason reports the open as successful for
 * plaque-type requests, closes the view registered under the param's position name, and marks the
 * request closed. Showing or cancelling the dialog changes nothing.
 */
package ad.headline.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.vimedia.ad.common.ADParam;

import ad.manager.nativead.NativeAdManager;

/**
 * 穿山甲广告的dislike回调类
 */
public class PlaqueDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ADParam param;

    public PlaqueDislikeCallback(ADParam param) {
        this.param = param;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (param.getOpenType().equals("plaque")) {
            param.openSuccess();
        }
        Log.i("SHLog", "adParam.getPositionName() = " + param.getPositionName());
        // Closing happens for every open type, not only plaque.
        NativeAdManager.getManager().closeYuansView(param.getPositionName());
        param.setStatusClosed();
    }

    /**
     * 点击取消
     */
    @Override
    public void onCancel() {
    }
}

package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.vimedia.ad.common.ADParam;

/**
 * 穿山甲广告的dislike回调类
 */
public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdController controller;
    public final ADParam param;

    public DislikeCallback(ExpressAdController controller, ADParam param) {
        this.controller = controller;
        this.param = param;
    }

    @Override
    public void onShow() {
        // The dislike dialog showing is not a new ad show; the impression was already reported.
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Any dislike choice closes the ad. The chosen position, value and enforce flag are not
        // used.
        controller.closeExpressAd(param);
    }

    /**
     * 点击取消
     */
    @Override
    public void onCancel() {
    }
}

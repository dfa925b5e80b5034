/*
 * Handles the result of an express ad load for one ADParam. An error or an empty list reports the
 * open as failed. A successful load records the request id and marks data as loaded; unless the
 * request is already closed, it then attaches render and dislike listeners and renders the first
 * ad. The controller and activity provider are passed through to those listeners.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.List;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdController listener;
    public final ADParam param;
    public final AdViewHost activityProvider;

    public ExpressAdLoadListener(ExpressAdController listener, ADParam param, AdViewHost activityProvider) {
        this.listener = listener;
        this.param = param;
        this.activityProvider = activityProvider;
    }

    @Override
    public void onError(int code, String msg) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      loadBannerExpressAd --- onError  code = " + code + "   message = " + msg);
        // The numeric error code is passed on as a string.
        param.openFail(String.valueOf(code), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      loadBannerExpressAd --- oonNativeExpressAdLoad ");
        NativeAdManager.getManager().currentActivity();
        if (ads == null || ads.size() == 0) {
            param.openFail("", "Data list is null");
            return;
        }

        // Only the first ad is used; any others in the list are ignored.
        TTNativeExpressAd ad = ads.get(0);
        // request_id is copied into the param only when it is present and non-empty.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get("request_id"))) {
            String requestId = (String) ad.getMediaExtraInfo().get("request_id");
            param.setExtraInfo("request_id", requestId);
        }

        // Data-loaded is reported even when the request is already closed and the ad will not be
        // rendered.
        param.onDataLoaded();
        // 判断当前状态，不能显示已关闭的view
        if (param.getStatus() != ADParam.ADItemStaus_Closed) {
            ad.setExpressInteractionListener(new ExpressRenderListener(listener, param, activityProvider));
            ad.setDislikeCallback(activityProvider.getActivity(), new ExpressDislikeListener(listener, param));
            ad.render();
        }
    }
}

/*
 * Handles a feed ad load by taking the first returned ad, placing its self-rendered view into the
 * NativeMsgData given at construction and reporting success or failure to the ADParam. After
 * success, an interaction listener routes clicks and shows back to the ADParam; a dislike closes
 * the displayed view through NativeAdManager by position name.
 */
package ad.kuaishou.listeners;

import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import app.util.message.MessageBuilder;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

public class KsFeedLoadListener implements KsLoadManager.FeedAdListener {

    public final ADParam adParam;
    public final NativeMsgData nativeData;

    public KsFeedLoadListener(ADParam adParam, NativeMsgData nativeData) {
        this.adParam = adParam;
        this.nativeData = nativeData;
    }

    @Override
    public void onError(int code, String msg) {
        MessageBuilder.logInfoConcat("loadyuan  onError", msg, KuaiShouAdapter.TAG);
        adParam.setStatusLoadFail(code + "", msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        Log.i(KuaiShouAdapter.TAG, "loadyuan  onFeedAdLoad");
        // A null or empty list is reported to adParam as a load failure.
        if (list != null && !list.isEmpty()) {
            // Only the first ad of the list is used; any further ads are ignored.
            KsFeedAd feedAd = list.get(0);
            View view = feedAd.getFeedView(NativeAdManager.getManager().application);
            // The NativeMsgData passed to the constructor is filled in place, so one listener
            // instance fills the same data object on every load.
            NativeData data = nativeData;
            data.mediaView = view;
            // The feed view handles its own clicks, so when the host asks for view registration
            // there is nothing to wire up.
            data.mRegisterListener = new EmptyRegisterListener();
            // Success is reported before the interaction listener is attached, so the host
            // receives the data while click and show callbacks are still being set up.
            adParam.setNativeDataLoadSuccess(data);
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    adParam.onClicked();
                    Log.i(KuaiShouAdapter.TAG, "onAdClicked");
                }

                @Override
                public void onAdShow() {
                    adParam.onADShow();
                }

                @Override
                public void onDislikeClicked() {
                    Log.i(KuaiShouAdapter.TAG, "onDislikeClicked");
                    // For the plaque open type, a dislike also counts as a completed open before
                    // the view is closed.
                    if (adParam.getOpenType().equals("plaque")) {
                        adParam.openSuccess();
                    }
                    NativeAdManager.getManager().closeYuansView(adParam.getPositionName());
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    Log.i(KuaiShouAdapter.TAG, "onDownloadTipsDialogShow");
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    Log.i(KuaiShouAdapter.TAG, "onDownloadTipsDialogDismiss");
                }
            });
        } else {
            adParam.setStatusLoadFail("", "feed ad list is empty");
        }
    }
}

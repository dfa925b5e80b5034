/*
 * Handles the dislike dialog of an express ad. Picking any dislike reason closes that ADParam's
 * banner through the shared ExpressAdController. Showing or cancelling the dialog only logs.
 */
package ad.headline.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

public class PlaqueDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressAdController plaqueHolder;
    public final ADParam adParam;

    public PlaqueDislikeListener(ExpressAdController mAdCloseBannerDataHolder, ADParam adParam) {
        this.plaqueHolder = mAdCloseBannerDataHolder;
        this.adParam = adParam;
    }

    @Override
    public void onShow() {
        // The dislike dialog showing is not a new ad show; the impression was already reported.
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      setDislikeCallback   onShow --- ");
    }


    @Override
    public void onSelected(int index, String s, boolean b) {
        // The banner is closed first, then the chosen reason text is logged.
        plaqueHolder.closeBanner(adParam);
        MessageBuilder.logInfoConcat("HeadlineExpress      setDislikeCallback   onSelected ---  value = ",
                s, HeadlineAdapter.TAG);
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the ad on screen and its status unchanged.
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      setDislikeCallback   onCancel --- ");
    }
}

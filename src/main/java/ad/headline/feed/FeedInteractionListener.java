/*
 * Turns click and impression callbacks from a registered feed ad into ADParam events. It reaches
 * the ADParam through FeedRegisterListener and its FeedLoadListener. Each callback logs the open
 * type first. Plain clicks and creative clicks both report onClicked, so the two are counted the
 * same way.
 */
package ad.headline.feed;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.libAD.adapter.HeadlineAdapter;

import app.util.message.MessageBuilder;

public class FeedInteractionListener implements TTNativeAd.AdInteractionListener {

    public final FeedRegisterListener registerListener;

    public FeedInteractionListener(FeedRegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineMessageNative")
                .append(registerListener.loadListener.adParam.getOpenType()).append(" clicked").toString());
        registerListener.loadListener.adParam.onClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineMessageNative")
                .append(registerListener.loadListener.adParam.getOpenType()).append(" clicked").toString());
        registerListener.loadListener.adParam.onClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineMessageNative")
                .append(registerListener.loadListener.adParam.getOpenType()).append(" onAdShow1").toString());
        // openSuccess is reported on show only when the type is non-null and the open type is
        // non-null and contains "msg" in any letter case; for example, "NativeMsg" matches after
        // lowercasing. onADShow is reported for every show.
        if (registerListener.loadListener.adParam.getType()!=null && registerListener.loadListener.adParam.getOpenType()!=null && registerListener.loadListener.adParam.getOpenType().toLowerCase().contains("msg")) {
            registerListener.loadListener.adParam.openSuccess();
        }
        registerListener.loadListener.adParam.onADShow();
    }
}

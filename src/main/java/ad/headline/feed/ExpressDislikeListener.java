/*
 * Handles the dislike dialog of an express ad for one ADParam. Only choosing a reason has an
 * effect: it asks the controller passed at construction to close that ad's container. Showing or
 * cancelling the dialog only logs.
 */
package ad.headline.feed;

import android.util.Log;

import app.util.message.MessageBuilder;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class ExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressAdController manager;
    public final ADParam param;

    @Override
    public void onShow() {
        // The dislike dialog appearing is not a new ad show; the ad was already reported when displayed.
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Msg dislike show");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Any choice closes the ad; position and the enforce flag are ignored, and the value is
        // only logged.
        MessageBuilder.logInfoConcat("HeadlineExpress      Msg dislike selected :", value, HeadlineAdapter.TAG);
        manager.closeContainer(param);
    }

    @Override
    public void onCancel() {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Msg dislike cancel");
    }

    public ExpressDislikeListener(ExpressAdController m, ADParam param) {
        manager = m;
        this.param = param;
    }
}

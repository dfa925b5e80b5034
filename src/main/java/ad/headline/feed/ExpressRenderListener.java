/*
 * Receives interaction and render callbacks for an express banner ad and places the rendered view
 * on screen. Clicks and shows are forwarded to the ADParam, and a render failure is reported as an
 * open failure. On render success the view is attached, either through the AdViewHost wrapper or,
 * when there is none, directly to the current activity's content. The open is then reported, and
 * the view is recorded in the host's bannerViews map under the ADParam id.
 */
package ad.headline.feed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import app.ad.popup.SplashViewFactory;
import app.util.message.MessageBuilder;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.R;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

public class ExpressRenderListener implements TTNativeExpressAd.ExpressAdInteractionListener {


    public final ADParam adParam;

    public final AdViewHost wrapper;

    public final ExpressAdController host;

    public ExpressRenderListener(ExpressAdController host, ADParam adParam, AdViewHost paramAdViewHost) {
        this.host = host;
        this.adParam = adParam;
        this.wrapper = paramAdViewHost;
    }

    @Override
    public void onAdClicked(View param1View, int param1Int) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      bindAdListener   onAdClicked ---  type = " + param1Int);
        this.adParam.onClicked();
    }

    @Override
    public void onAdShow(View param1View, int param1Int) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      bindAdListener   onAdShow ---  type = " + param1Int);
        this.adParam.onADShow();
    }

    @Override
    public void onRenderFail(View param1View, String errorMessage, int errorCode) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      bindAdListener   onRenderFail ---  code = " + errorCode + "  msg = " + errorMessage);
        this.adParam.openFail(String.valueOf(errorCode), errorMessage);
    }

    @Override
    public void onRenderSuccess(View param1View, float param1Float1, float param1Float2) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      bindAdListener   onRenderSuccess ---  v = " + param1Float1 + "  v1 = " + param1Float2);
        // A request that was closed before rendering finished is dropped here: no view is attached
        // and no open result is reported.
        if (this.adParam.getStatus() == ADParam.ADItemStaus_Closed)
            return;
        FrameLayout.LayoutParams layoutParams;
        Activity activity = NativeAdManager.getManager().currentActivity();
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineExpress      getCurrentActivity = ").append(activity.toString()).append(" -- name:").append(activity.getClass().getName()).toString());
        // -2 is WRAP_CONTENT for both sides, and gravity 81 is Gravity.BOTTOM (80) combined with
        // CENTER_HORIZONTAL (1), which places the banner at the bottom centre.
        layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 81;
        param1View.setId(R.id.dn_id_banner);
        ViewGroup viewGroup = new FrameLayout(NativeAdManager.getManager().currentActivity());
        if (this.wrapper != null) {
            // With a zero splash duration, the view is first wrapped in a new FrameLayout using
            // the bottom-centre parameters; otherwise the bare view is handed to the wrapper and
            // those parameters go unused.
            if (SplashViewFactory.getInstance().splashDuration == 0) {
                viewGroup.addView(param1View, layoutParams);
                this.wrapper.addADView(viewGroup, "banner");
            } else {
                this.wrapper.addADView(param1View, "banner");
            }
        } else {
            // Without a wrapper, the view is added over the activity content with the same
            // bottom-centre parameters.
            NativeAdManager.getManager().currentActivity().addContentView(param1View, layoutParams);
        }
        this.adParam.openSuccess();
        // The stored view is the ad view itself, not the FrameLayout that may wrap it.
        this.host.bannerViews.put(this.adParam.getId(), param1View);
    }
}

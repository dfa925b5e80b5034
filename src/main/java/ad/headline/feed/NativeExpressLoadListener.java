/*
 * Loads one express ad for a native-message slot and turns it into NativeMsgData that the ADParam
 * can deliver. After loading, the first ad gets a NativeExpressInteractionListener and is
 * rendered. On render success, that listener fills the data with the rendered view and its size
 * and installs a register callback and a close callback; only then does it report native data load
 * success. The register callback stores the container view in the ExpressViewState map under the
 * ADParam id and sets a dislike callback, and the close callback destroys the ad.
 */
package ad.headline.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.HashMap;
import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ADParam adParam;

    public final ExpressViewState host;

    public NativeExpressLoadListener(ExpressViewState host, ADParam param){
        this.host = host;
        this.adParam = param;
    }



    @Override
    public void onError(int errorCode, String msg) {
        Log.e(HeadlineAdapter.TAG, "HeadlineMessageM     Plaque load failed.errorCode=" + errorCode + ",Msg=" + msg);
        this.adParam.setStatusLoadFail(String.valueOf(errorCode), msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        NativeMsgData nativeMsgData;
        adParam.onDataLoaded();
        // A null or empty list, or a null first element, ends as a load failure; only the first ad
        // is used.
        if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
            this.adParam.setStatusLoadFail("", "Data list is null");
            return;
        }
        TTNativeExpressAd ad = ads.get(0);
        // The data object is created before rendering and tied to this ADParam; its view and
        // callbacks are filled in only if rendering succeeds.
        nativeMsgData = new NativeMsgData(NativeAdManager.getManager().application, this.adParam);
        nativeMsgData.renderType = "model";
        Log.i(HeadlineAdapter.TAG, "HeadlineMessageM     Express Plaque load success");
        // The listener keeps this loader, the data object and the ad, and its nested register and
        // close callbacks reach all three through it.
        ad.setExpressInteractionListener(new NativeExpressInteractionListener(this, nativeMsgData, ad));
        ad.render();
    }


    /**
     * Being a static nested class, it holds its loader explicitly, and all ADParam reporting goes
     * through loadListener.adParam.
     */
    public static class NativeExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

        public final NativeMsgData nativeMsgData;
        public final TTNativeExpressAd ad;
        public final NativeExpressLoadListener loadListener;
        public NativeExpressInteractionListener(NativeExpressLoadListener param1Listener, NativeMsgData param1NativeMsgData, TTNativeExpressAd param1TTNativeExpressAd) {
            this.loadListener=param1Listener;
            this.nativeMsgData = param1NativeMsgData;
            this.ad = param1TTNativeExpressAd;
        }

        @Override
        public void onAdClicked(View view, int param1Int) {
            this.loadListener.adParam.onClicked();
            Log.i(HeadlineAdapter.TAG, "HeadlineMessageM     Express Plaque clicked");
        }

        @Override
        public void onAdShow(View view, int type) {
            loadListener.adParam.onADShow();
            Log.i(HeadlineAdapter.TAG, "HeadlineMessageM     Express Plaque open success");
        }

        @Override
        public void onRenderFail(View view, String msg, int errorCode) {
            // A render failure is reported as a load failure, because native data success is
            // declared only after a successful render.
            loadListener.adParam.setStatusLoadFail(String.valueOf(errorCode), msg);
            Log.e(HeadlineAdapter.TAG, "HeadlineMessageM     Express Plaque render fail");
        }

        @Override
        public void onRenderSuccess(View param1View, float param1Float1, float param1Float2) {
            Log.i(HeadlineAdapter.TAG, ("HeadlineMessageM     Express Plaque render success  width = " + param1Float1) + "--height = " + param1Float2);
            // Width and height go into the map returned by getParams as strings from
            // String.valueOf, so a 600 by 400 render gives "600.0" and "400.0".
            HashMap<String,String> hashMap = this.nativeMsgData.mADParam.getParams();
            hashMap.put("width", String.valueOf(param1Float1));
            hashMap.put("height", String.valueOf(param1Float2));
            this.nativeMsgData.mediaView = param1View;
            // The register and close callbacks are installed before setNativeDataLoadSuccess, so
            // both are in place when the data is delivered.
            this.nativeMsgData.mRegisterListener = new ViewGroupRenderListener(this);
            this.loadListener.adParam.setmNativeDataColseListener(new NativeDataCloseListener(this));
            if (this.ad != null && this.ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String)this.ad.getMediaExtraInfo().get("request_id")))
                this.loadListener.adParam.setExtraInfo("request_id", (String)this.ad.getMediaExtraInfo().get("request_id"));
            // Reported last, after the view, size, callbacks and request_id have all been set.
            this.loadListener.adParam.setNativeDataLoadSuccess(this.nativeMsgData);
        }

        /**
         * Called with the container the data is placed into; it records that container and wires
         * the dislike callback.
         */
        public static class ViewGroupRenderListener implements NativeData.oo000 {

            public final NativeExpressInteractionListener listener;

            @Override
            public void register(ViewGroup param2ViewGroup, List<View> param2List, FrameLayout.LayoutParams param2LayoutParams) {
                // A null container is ignored, so no dislike callback is set and nothing is
                // stored.
                if (param2ViewGroup == null)
                    return;

                ExpressViewState state = this.listener.loadListener.host;
                TTNativeExpressAd ad = this.listener.ad;
                ADParam param = this.listener.loadListener.adParam;
                // The dislike callback is bound to whichever activity is current at register time
                // and reports against this ADParam.
                ad.setDislikeCallback(NativeAdManager.getManager().currentActivity(), new PlaqueDislikeCallback(param));
                // Stored under the ADParam id, replacing any earlier container recorded for the
                // same id.
                state.views.put(param.getId(), param2ViewGroup);
            }

            public ViewGroupRenderListener(NativeExpressInteractionListener param2NativeExpressInteractionListener) {
                this.listener = param2NativeExpressInteractionListener;
            }
        }

        /**
         * Installed on the ADParam as its native data close listener, so closing the data destroys
         * the express ad.
         */
        public static class NativeDataCloseListener implements ADParam.oo0O0o0O{

            public final NativeExpressInteractionListener listener;

            @Override
            public void onClose() {
                if(this.listener.ad!=null){
                    this.listener.ad.destroy();
                    Log.i(HeadlineAdapter.TAG,"nativeUnifiedADData  destroy");
                }
            }

            public NativeDataCloseListener(NativeExpressInteractionListener param1NativeExpressInteractionListener) {
                this.listener = param1NativeExpressInteractionListener;
            }
        }
    }
}

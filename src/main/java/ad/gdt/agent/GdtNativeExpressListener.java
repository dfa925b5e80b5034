/*
 * Drives one native express ad through load, render, show and close, writing each step onto an
 * ADParam and its NativeMsgData. onADLoaded takes the first view from the list and prepares video
 * if the ad is a video. It then asks the view to render and starts an 8-second timeout.
 * onRenderSuccess stores the view in the AdRegistry, hands it to the native data and reports
 * success. The registry fields expressViews, containers and index are written here and keyed by
 * the param id where they are maps.
 */
package ad.gdt.agent;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import java.util.List;

public class GdtNativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Registry shared across ads, which receives the rendered view, the registered container and
     * the measured width in dp.
     */
    public final AdRegistry holder;

    public final ADParam adParam;

    /**
     * Receives the rendered view as its media view, plus the register callback, and is passed back
     * to the param on render success.
     */
    public final NativeMsgData nativeData;


    public GdtNativeExpressListener(AdRegistry holder, ADParam adParam, NativeMsgData nativeData) {
        this.holder = holder;
        this.adParam = adParam;
        this.nativeData = nativeData;
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", MessageBuilder.newBuilderFrom("loadyuan  onRenderSuccess").append(nativeExpressADView.getHeight()).toString());
        // Stored under the param id; a second render for the same id replaces the earlier view in
        // the SparseArray.
        holder.expressViews.put(adParam.getId(), nativeExpressADView);
        nativeData.mediaView = nativeExpressADView;
        // The register callback runs when the native data is attached to a container. It records
        // that container under the param id and measures the container's width once it has been
        // laid out.
        nativeData.mRegisterListener = new NativeData.oo000() {


            @Override
            public void register(final ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
                // A null container is ignored, so neither the map nor the stored width changes.
                if (container != null) {
                    holder.containers.put(adParam.getId(), container);
                    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed first, so the measurement runs only on the
                            // first layout pass after register.
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The container width is converted from pixels to dp against the
                            // current activity and kept in holder.index for other readers of the
                            // registry.
                            holder.index = DensityUtil.pxToDp(NativeAdManager.getManager().currentActivity(), container.getWidth());
                            // The same dp width is persisted under a gdt-scoped preference key;
                            // commit writes synchronously, unlike apply.
                            DensityUtil.prefs.edit().putInt(DensityUtil.prefKey("gdt", "yuansWidth"), holder.index).commit();
                            Log.i("ad-gdt", nativeExpressADView.getHeight() + "gdtyuan    width = " + container.getWidth() + "--height = " + container.getHeight());
                            Log.i("ad-gdt", "gdtyuan    width = " + DensityUtil.pxToDp(NativeAdManager.getManager().currentActivity(), container.getWidth()) + "--height = " + DensityUtil.pxToDp(NativeAdManager.getManager().currentActivity(), container.getHeight()));
                        }
                    });

                }
            }
        };
        // Once the param is closed, this callback destroys the express view.
        adParam.setmNativeDataColseListener(new NativeDataCloseCallback(nativeExpressADView));

        // Success is reported last, after the media view, register callback and close callback are
        // all set.
        adParam.setNativeDataLoadSuccess(nativeData);

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onRenderFail 1");
        // An empty error code marks a render failure; the trailing 1 tells it apart from the
        // timeout failure, which is marked 2.
        adParam.setStatusLoadFail("", "Msg  onRenderFail 1");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onADExposure");
        adParam.onADShow();

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan onADClicked");
        adParam.onClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onADClosed");
        // Only plaque-type opens report open success at close time. Every type has its view
        // removed by position name before the param is marked closed.
        if (adParam.getOpenType().equals("plaque")) {
            adParam.openSuccess();
        }
        NativeAdManager.getManager().closeYuansView(adParam.getPositionName());
        adParam.setStatusClosed();

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onADLeftApplication");

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i("ad-gdt", "loadyuan  onADCloseOverlay");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan  onADLoaded,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
        // Data loaded is reported before the list is checked, so an empty list still reports
        // loaded and then fails.
        adParam.onDataLoaded();
        if (list.size() > 0) {
            // Only the first view is used; any others in the list are ignored.
            NativeExpressADView nativeExpressADView = list.get(0);
            // pattern type 2: video ad
            if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
                Log.i("ad-gdt", MessageBuilder.newBuilderFrom("loadyuan type is video,id=").append(adParam.getId()).toString());
                // preloadVideo starts caching, and for video ads onVideoCached below also sets
                // load success.
                nativeExpressADView.preloadVideo();
                nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoCached,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                        adParam.setStatusLoadSuccess();
                    }

                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoInit,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");

                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoLoading,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoStart,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoReady,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoPause,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoComplete,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, com.qq.e.comm.util.AdError adError) {

                        // A playback error is reported as an open failure with the numeric code as
                        // a string, not as a load failure.
                        adParam.openFail(MessageBuilder.newBuilderFrom("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
                        Log.i("ad-gdt", "loadyuan onVideoError,id=" + adParam.getId() + ",errorMsg=" + adError.getErrorMsg() + ",errorCode=" + adError.getErrorCode());
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoPageOpen,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("loadyuan onVideoPageClose,id=");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }
                });
            }
            // render is called for every ad type; its result arrives through onRenderSuccess or
            // onRenderFail.
            nativeExpressADView.render();
            // new Handler() binds to the calling thread's Looper, so this callback must arrive on
            // a thread that has one. After 8000 ms, a status still below ADItemStaus_LoadSuccess
            // is reported as a load failure. For example, if no render success and no video cache
            // has moved the status by then, the load fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adParam.getStatus() < ADParam.ADItemStaus_LoadSuccess) {
                        adParam.setStatusLoadFail("", "Msg  onRenderFail 2");
                        Log.i("ad-gdt", "loadyuan  onRenderFail 2");
                    }
                }
            }, 8000);
        } else {
            // An empty list is a load failure with an empty error code.
            Log.e("ad-gdt", "loadyuan  onADLoaded,size is 0");
            adParam.setStatusLoadFail("", "loadMsg  onADLoaded,size is 0");
        }

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("ad-gdt", "loadyuan  onNoAD");
        // A no-fill is a load failure carrying the network's numeric code as a string.
        adParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());

    }


}

/*
 * Receives video playback events for a GDT native ad and logs each one under the ad-gdt tag, most
 * of them with the ad param's id. Only two events do more than log: onVideoStart notifies the
 * holder's media listener when one is set, and onVideoClicked reports the click to the ADParam.
 * Errors are logged at debug level together with their code and message.
 */
package ad.gdt.agent;

import android.util.Log;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativePlaqueView$o00O0oOo;

import ad.view.newyear.NativeMsgData;
import app.util.message.MessageBuilder;

public class NativeVideoListener implements NativeADMediaListener {

    /**
     * The param supplies the id shown in the log lines and receives the click report.
     */
    public final ADParam adParam ;
    public final NativeMsgData viewHolder;

    public NativeVideoListener(ADParam param, NativeMsgData holder){
        this.adParam = param;
        this.viewHolder = holder;
    }

    @Override
    public void onVideoInit() {
        // 广告初始化结束时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent  ,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoLoading() {
        // 广告视频开始加载时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoLoading,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoReady() {
        // 广告视频准备好了的时候调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoReady,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // 广告视频加载完成时调用
        MessageBuilder.logInfoConcat("GDTNativeRendererAgent onVideoLoaded,videoDuration=", String.valueOf(videoDuration), "ad-gdt");
        }

    @Override
    public void onVideoStart() {
        // 广告视频开始播放时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoStart,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");

        // The stored media listener is cast to NativePlaqueView$o00O0oOo, so any non-null listener
        // of another type throws ClassCastException here.
        if (viewHolder.mMediaListener != null) {
            ((NativePlaqueView$o00O0oOo) viewHolder.mMediaListener).OOO0();//播放 调用监听事件
        }
    }

    @Override
    public void onVideoPause() {
        // 广告视频暂停时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoPause,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoResume() {
        // 广告视频暂停后重新播放时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoResume,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoCompleted() {
        // 广告视频播放结束时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoCompleted,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
    }

    @Override
    public void onVideoStop() {
        // 广告视频停止时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoStop,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");

    }

    @Override
    public void onVideoClicked() {
        // 广告视频发生点击时调用
        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoClicked,id=");
        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
        // This is the only callback that feeds an event back into the ad param; start, pause, stop
        // and completion are otherwise just logged.
        adParam.onClicked();
    }

    @Override
    public void onVideoError(AdError error) {
        // 广告视频错误发生时调用
        Log.d("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererAgent onVideoError,id=")
                .append(adParam.getId()).append(",errorCode=").append(error.getErrorCode())
                .append(",errorMsg=").append(error.getErrorMsg()).toString());
    }
}

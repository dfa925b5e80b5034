/*
 * Receives video playback callbacks for a video-mode feed ad and reads the media listener from its
 * NativeMsgData on each callback, so a listener set after the ad loads is still used. Of the seven
 * callbacks, only the start of playback is forwarded, as a call to OOO0 on that listener. The
 * other callbacks check for a listener but do nothing with it.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vimedia.ad.nat.NativeData;

import ad.view.newyear.NativeMsgData;

public class FeedVideoListener implements TTFeedAd.VideoAdListener {
    /**
     * This is the same NativeMsgData given to the ad's FeedDownloadListener, so both listeners
     * read their targets from one object.
     */
    public final NativeMsgData msgData;

    public FeedVideoListener(NativeMsgData msgData) {
        this.msgData = msgData;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频播放进度
        }
    }
    @Override
    public void onVideoLoad(TTFeedAd ad) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频加载完成
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频播放出错
        }
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        // When no listener is set, the start event is dropped rather than kept for later.
        if(mediaListener != null){
            // 视频开始播放
            mediaListener.OOO0();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频暂停
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频继续播放
        }
    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        NativeData.oo0O0o0O mediaListener = msgData.mMediaListener;
        if(mediaListener != null){
            // 视频播放完成
        }
    }
}

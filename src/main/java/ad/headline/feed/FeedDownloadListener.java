/*
 * Forwards app-download events from a feed ad to the download listener stored on a NativeMsgData.
 * Progress, failure, finish and install are forwarded, while idle and pause are ignored.
 * FeedLoadListener creates one of these for each loaded ad and attaches it with
 * setDownloadListener.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.vimedia.ad.nat.NativeData;

import ad.view.newyear.NativeMsgData;

public class FeedDownloadListener implements TTAppDownloadListener {

    public final NativeMsgData msgData;

    public FeedDownloadListener(NativeMsgData msgData) {
        this.msgData = msgData;
    }
    @Override
    public void onIdle() {
        // 下载空闲状态
    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        // The listener is read from msgData on every call rather than cached, so a listener
        // assigned after construction is still reached.
        NativeData.OOO0 mDownloadListener = msgData.mDownloadListener;
        if (mDownloadListener != null && totalBytes != 0) {
            // 计算下载进度百分比
            int progress = (int) (currentBytes * 100 / totalBytes);
            // Progress is a whole-number percentage from integer division: 250 of 1000 bytes gives
            // 25. The totalBytes check prevents division by zero while the size is still unknown.
            mDownloadListener.onProgress(progress);
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        // 下载暂停状态
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        NativeData.OOO0 mDownloadListener = msgData.mDownloadListener;
        // The error code passed on is always 0, and the message joins the file name and the app
        // name with ",s1:".
        if (mDownloadListener != null) {
            // 下载失败，errorCode填0，description包含文件名和应用名
            mDownloadListener.onFailed(0, fileName + ",s1:" + appName);
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        NativeData.OOO0 mDownloadListener = msgData.mDownloadListener;
        if (mDownloadListener != null) {
            mDownloadListener.onDownloaded();
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        NativeData.OOO0 mDownloadListener = msgData.mDownloadListener;
        if (mDownloadListener != null) {
            mDownloadListener.onInstalled();
        }
    }
}

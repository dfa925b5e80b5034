/*
 * Receives app-download events from the ad SDK and logs only three of them: pause, failure, and
 * completion, the last two with app name and file path. Idle, active-progress and installed events
 * are ignored.
 */
package ad.headline.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.libAD.adapter.HeadlineAdapter;

public class AppDownloadListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      下载暂停");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Only the failure case is logged at error level.
        Log.e(HeadlineAdapter.TAG, "HeadlineExpress  " + appName + "下载失败,路径=" + fileName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName,
                                   String appName) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress    " + appName + "下载完成,路径=" + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

}

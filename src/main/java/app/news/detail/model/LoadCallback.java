/*
 * Handles the result of refreshing video info for the host video fragment. On error it flags the
 * failure as retryable, shows the error layer and stops progress updates. On success, while the
 * activity is still live, it swaps in the new VideoInfo and calls loadVideoUrl to restart
 * playback.
 */
package app.news.detail.model;

import android.text.TextUtils;

import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.ItemResult;
import app.news.model.VideoInfo;

/**
 * 视频信息异步刷新回调：刷新成功后替换原始 videoInfo 引用重新播放，失败则显示错误。
 */
public class LoadCallback implements ResultCallback {

    public final NewsDetailVideoFragment host;

    public LoadCallback(NewsDetailVideoFragment host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String msg, Object data) {
        ItemResult result = (ItemResult) data;
        // Set before the error is shown so a retry can see that the failure is retryable;
        // onSuccess clears it again.
        host.playerErrorRetryable = true;
        host.errorLayer.showError(code, msg, null);
        host.updateVideoProgress(false);
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ItemResult) data;
        // A finishing or missing activity skips the update.
        if (host.getActivity() != null && !host.getActivity().isFinishing()) {
            host.playerErrorRetryable = false;
            try {
                VideoInfo video = (VideoInfo) response.data;
                if (video != null && video.videoId != null && video.videoJson != null) {
                    boolean hasNoId = host.newsData.content.videoInfo == null;
                    // The fresh info replaces the current one only when there is none, the current
                    // id is empty, or both ids match. For example, current id "a" and fresh id "b"
                    // keeps the old info and skips loading.
                    if (hasNoId
                            || TextUtils.isEmpty(host.newsData.content.videoInfo.videoId)
                            || video.videoId.equals(host.newsData.content.videoInfo.videoId)) {
                        host.newsData.content.videoInfo = video;
                        host.loadVideoUrl();
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}

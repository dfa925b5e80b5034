/*
 * Replays the video from the start. It zeroes playedProgress, clears the logger's local and
 * recommended flags, resets the player and reloads the URL.
 */
package app.news.detail.model;

import android.view.View;

/**
 * 重播点击：重置进度与记录标记 → 重新加载视频。
 */
public class RestartClickListener implements View.OnClickListener {
    public final NewsDetailVideoFragment host;

    public RestartClickListener(NewsDetailVideoFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        host.playedProgress = 0;
        host.videoLogger.isLocal = false;
        host.videoLogger.isRecommended = false;
        // This is the same release, reset and no-loop sequence that the retry button uses.
        host.playerView.release();
        host.playerView.reset();
        host.playerView.setLooping(false);
        host.loadVideoUrl();
    }
}

/*
 * Handles the result of a video info request for the shared holder. A usable response replaces the
 * item's video info, reloads the player, hides the error view and notifies the host. Every other
 * outcome shows the error view and reports the video as over.
 */
package app.draw.comment;

import android.text.TextUtils;

import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.ItemResult;
import app.news.model.VideoInfo;

public class RewardFragment implements ResultCallback {

    public final SeekBarController holder;

    public RewardFragment(SeekBarController holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ApiResponse response = (ItemResult) data;
        try {
            VideoInfo info = (VideoInfo) response.data;
            if (holder.item != null && info != null && info.videoId != null && info.videoJson != null) {
                // The response is taken only if the item has no video, an empty video id, or the
                // same id. A response for a different video is dropped.
                if (holder.item.videoInfo == null ||
                        TextUtils.isEmpty(holder.item.videoInfo.videoId) ||
                        info.videoId.equals(holder.item.videoInfo.videoId)) {
                    holder.item.videoInfo = info;
                    holder.playerView.release();
                    holder.playerView.reset();
                    holder.playerView.setUrl(holder.item.videoInfo);
                    holder.errorView.showError(false);
                    holder.pauseAndShowLineBar();
                    if (holder.host != null) {
                        ((DrawPageListener) holder.host).updateVideoInfo(info);
                    }
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached on a rejected response or on any exception thrown inside the try, including a
        // failed cast.
        holder.errorView.showError(true);
        holder.reportVideoOver();
    }

    @Override
    public void onError(int code, String message, Object extra) {
        ItemResult data = (ItemResult) extra;
        holder.errorView.showError(true);
        holder.reportVideoOver();
    }
}

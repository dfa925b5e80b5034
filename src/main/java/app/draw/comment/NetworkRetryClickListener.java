/*
 * Retries loading a feed item's media after an error: with no network it only shows a toast,
 * otherwise it resets the holder's player and points it at the item again.
 */
package app.draw.comment;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;

import app.common.AppContextHolder;
import app.common.ToastUtils;
import app.news.model.FeedItem;

/**
 * 错误状态页面重试事件
 */
public class NetworkRetryClickListener implements View.OnClickListener {

    public final SeekBarController holder;
    public final FeedItem item;

    public NetworkRetryClickListener(SeekBarController holder, FeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = AppContextHolder.appContext;
        if (!AppContextHolder.isNetworkConnected(context)) {
            ToastUtils.showToast(context, context.getString(R.string.ttdp_str_no_network_tip), DPToastType.NONE);
            return;
        }
        // The player is released and reset before a new source is set, so the retry starts from a
        // fresh state.
        holder.playerView.release();
        holder.playerView.reset();
        // Image info takes precedence; videoInfo is used only when imageInfo is null.
        if (item.imageInfo != null) {
            holder.playerView.setUrl(item.imageInfo);
        } else {
            holder.playerView.setUrl(item.videoInfo);
        }
        holder.pauseAndShowLineBar();
    }
}

/*
 * Retries video playback after an error. If the device is offline, it only shows a no-network
 * toast.
 */
package app.news.detail.model;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;

import app.common.AppContextHolder;
import app.common.ToastUtils;

/**
 * 点击重试：检查网络 → 重置 playerView → loadVideoUrl。
 */
public class ReplayClickListener implements View.OnClickListener {

    public final NewsDetailVideoFragment host;

    public ReplayClickListener(NewsDetailVideoFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        Context ctx = AppContextHolder.context;
        if (!AppContextHolder.isNetworkAvailable(ctx)) {
            ToastUtils.showToast(ctx, ctx.getString(R.string.ttdp_str_no_network_tip), DPToastType.NONE);
        } else {
            // The player is released, reset and set not to loop before loadVideoUrl, so loading
            // starts from a fresh player. playedProgress and the logger flags are left as they
            // are.
            host.playerView.release();
            host.playerView.reset();
            host.playerView.setLooping(false);
            host.loadVideoUrl();
        }
    }
}

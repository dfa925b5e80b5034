/*
 * Moves the pull-to-refresh layout frame by frame from a ValueAnimator. Each frame stores the
 * animated offset, shifts the header and content by half of it and the refresh view by all of it,
 * and reports pull progress.
 */
package app.dp.refresh.listener;

import android.animation.ValueAnimator;

import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

/**
 * 刷新偏移量动画监听器
 */
public class RefreshOffsetAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final DPRefreshLayout refreshLayout;

    public RefreshOffsetAnimator(DPRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator producing Float values; any other value type throws here.
        float animatedValue = (float) animation.getAnimatedValue();
        refreshLayout.offset = animatedValue;
        refreshLayout.headerView.setTranslationY(animatedValue / 2.f);
        refreshLayout.contentView.setTranslationY(refreshLayout.offset / 2.f);
        refreshLayout.progressCallback.onPullProgress(Math.abs(refreshLayout.offset),
                refreshLayout.maxPullDistance, refreshLayout.refreshOffset);

        refreshLayout.refreshView.setTranslationY(refreshLayout.offset);
        // Refreshing starts only when a frame lands exactly on refreshOffset (float equality). An
        // animation ending at any other value never switches the layout to refreshing.
        if (animatedValue == refreshLayout.refreshOffset) {
            refreshLayout.pulling = false;
            refreshLayout.refreshing = true;
            refreshLayout.progressCallback.onRefreshing();
        }
    }
}

/*
 * Forwards AbsListView scroll events to the refresh layout's optional scrollCallback, and on each
 * scroll asks the layout to re-evaluate its refresh state.
 */
package app.dp.refresh.listener;

import android.widget.AbsListView;

import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

/**
 * 针对 AbsListView 的滑动监听器
 */
public class AbsListScrollListener implements AbsListView.OnScrollListener {

    public final DPRefreshLayout refreshLayout;

    public AbsListScrollListener(DPRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarding comes first; the refresh state is updated whether or not a callback is set.
        if (refreshLayout.scrollCallback != null) {
            refreshLayout.scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        DPRefreshLayout.updateRefreshState(refreshLayout);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State changes are only forwarded; the refresh state is not recomputed here.
        if (refreshLayout.scrollCallback != null) {
            refreshLayout.scrollCallback.onScrollStateChanged(view, scrollState);
        }
    }
}

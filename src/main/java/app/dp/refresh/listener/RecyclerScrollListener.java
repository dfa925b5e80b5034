/*
 * Makes the refresh layout re-evaluate its refresh state after every RecyclerView scroll event;
 * state changes are not handled.
 */
package app.dp.refresh.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;

/**
 * 针对 RecyclerView 的滑动监听器
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final DPRefreshLayout refreshLayout;

    public RecyclerScrollListener(DPRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        DPRefreshLayout.updateRefreshState(refreshLayout);
    }
}

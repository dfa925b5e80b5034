/*
 * Starts a pull-to-refresh on the RefreshRecyclerView by setting its flags and then calling its
 * listener's onRefresh.
 */
package app.citypicker.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

import app.db.callback.DbListener;

public class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshRecyclerView refreshView;

    public PullRefreshListener(RefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onRefresh() {
        // Flags are set before the callback, so LoadMoreScrollListener already sees refreshing and
        // skips loading more meanwhile; loading more is re-enabled too.
        refreshView.loadMoreEnabled = true;
        refreshView.refreshing = true;
        DbListener listener = refreshView.listener;
        if (listener != null) {
            listener.onRefresh();
        }
    }
}

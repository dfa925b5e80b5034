/*
 * Asks the RefreshRecyclerView's listener for the next page when scrolling comes to rest.
 */
package app.citypicker.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.zz.citypicker.views.pull2refresh.RefreshRecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final RefreshRecyclerView refreshView;

    public LoadMoreScrollListener(RefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state acts; dragging and settling are ignored, and onScrolled does
        // nothing.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Load the next page once scrolling stops, if the adapter has bound its last item
                boolean hasMore = refreshView.baseAdapter != null && refreshView.getAdapter() != null
                        ? refreshView.getAdapter().atLastItem : false;
                // Every check must hold: a listener exists, the adapter has bound its last item,
                // no load or refresh is running, and loading more is enabled, so a pull refresh in
                // progress blocks it.
                if (refreshView.listener != null && hasMore && !refreshView.loadingMore && !refreshView.refreshing && refreshView.loadMoreEnabled) {
                    refreshView.listener.onLoad();
                }
                break;
        }
    }
}

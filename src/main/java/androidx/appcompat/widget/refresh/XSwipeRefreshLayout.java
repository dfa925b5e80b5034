package androidx.appcompat.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loadmore.callback.LoadMoreListener;
import app.loadmore.callback.OnDismissCallback;

/**
 * Pull-to-refresh layout that also loads more: its list (an XRecyclerView, set through
 * setParentLoad) shows the load state in its footer and asks for the next page through
 * requestLoad, which calls the load listener unless a load or refresh is running.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    /** Footer states; the adapter reads ordinal 2 as "no more" and 3 as "reload". */
    public enum LoadState {
        NORMAL, LOADING, NO_MORE, ERROR
    }

    private LoadState loadState = LoadState.NORMAL;
    private LoadMoreListener parentLoad;
    private OnDismissCallback onLoadListener;

    public XSwipeRefreshLayout(Context context) {
        super(context);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loadState == LoadState.LOADING;
    }

    public void setLoadState(LoadState state) {
        loadState = state;
        if (parentLoad != null && parentLoad.getLoadState() != state) {
            parentLoad.setLoadState(state);
        }
    }

    public void setParentLoad(LoadMoreListener parent) {
        parentLoad = parent;
    }

    public void setOnLoadListener(OnDismissCallback listener) {
        onLoadListener = listener;
    }

    /** The list reached its footer: starts loading the next page when nothing else runs. */
    public void requestLoad() {
        if (loadState != LoadState.NORMAL || isRefreshing() || onLoadListener == null) {
            return;
        }
        setLoadState(LoadState.LOADING);
        onLoadListener.onDismiss();
    }
}

/*
 * Builds a SwipeRefreshLayout around a RecyclerView, both filling this frame, and attaches
 * PullRefreshListener and LoadMoreScrollListener, each given this view. The adapter and the item
 * binder can be set in either order, because whichever arrives second copies itemBinder into the
 * adapter. The flags refreshing, loadingMore and loadMoreEnabled are public; loadMoreEnabled
 * starts as true.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.citypicker.listener.LoadMoreScrollListener;
import app.citypicker.listener.PullRefreshListener;
import app.db.callback.DbBase;
import app.db.callback.DbListener;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling calls listener.onRefresh, scrolling to rest
 * after the adapter bound its last item calls listener.onLoad.
 */
public class RefreshRecyclerView extends FrameLayout {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public DbListener listener;
    public SimpleBaseAdapter baseAdapter;
    public DbBase itemBinder;
    public boolean loadMoreEnabled = true;
    public boolean refreshing;
    public boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // The RecyclerView is the refresh layout's direct child, which SwipeRefreshLayout uses to
        // tell whether the list can still scroll up before it starts a pull.
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public SimpleBaseAdapter getAdapter() {
        return baseAdapter;
    }

    /**
     * A null adapter clears the RecyclerView's adapter; the binder is copied only when both the
     * adapter and the binder are non-null.
     */
    public void setAdapter(SimpleBaseAdapter adapter) {
        baseAdapter = adapter;
        if (adapter != null && itemBinder != null) {
            adapter.itemBinder = itemBinder;
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * If no adapter is set yet, the binder is kept here and handed over by setAdapter.
     */
    public void setOnItemClickListener(DbBase itemBinder) {
        this.itemBinder = itemBinder;
        if (baseAdapter != null) {
            baseAdapter.itemBinder = itemBinder;
        }
    }
}

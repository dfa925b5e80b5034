// Stand-in for the content SDK's pull-to-refresh layout; its scroll and offset listeners are the project's (app.dp.refresh.listener).
package com.bytedance.sdk.dp.core.view.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dp.refresh.listener.AbsListScrollListener;
import app.dp.refresh.listener.RecyclerScrollListener;
import app.dp.refresh.listener.RefreshOffsetAnimator;
import app.dp.refresh.listener.RefreshProgressCallback;

public class DPRefreshLayout extends FrameLayout {
    public View headerView;
    public View contentView;
    public View refreshView;
    public View loadView;
    public float offset;
    public float maxPullDistance;
    public float refreshOffset;
    public boolean pulling;
    public boolean refreshing;
    public boolean loading;
    public boolean refreshEnable = true;
    public boolean canSecondFloor;
    public RefreshProgressCallback progressCallback;
    public AbsListView.OnScrollListener scrollCallback;
    public OnRefreshListener refreshListener;
    public OnLoadListener loadListener;
    private float downY;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        refreshOffset = 64 * density;
        maxPullDistance = 128 * density;
        headerView = new View(context);
        refreshView = headerView;
        progressCallback = new NoProgress();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /** OnRefreshListener under its other name, whose callback is refresh(). */
    public interface oO0OOOo extends OnRefreshListener {
        void refresh();

        @Override
        default void onRefresh() {
            refresh();
        }
    }

    /** OnLoadListener under its other name, whose callback is loadMore(). */
    public interface o0ooo000 extends OnLoadListener {
        void loadMore();

        @Override
        default void onLoad() {
            loadMore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContent(getChildAt(0));
        }
    }

    private void setContent(View view) {
        contentView = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerScrollListener(this));
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListScrollListener(this));
        }
    }

    /** Starts loading more once the content can't scroll further down. */
    public static void updateRefreshState(DPRefreshLayout layout) {
        if (layout.loading || layout.refreshing || layout.loadListener == null || layout.contentView == null) {
            return;
        }
        if (!layout.contentView.canScrollVertically(1)) {
            layout.setLoading(true);
            layout.loadListener.onLoad();
        }
    }

    public void setRefreshView(View view) {
        if (refreshView != null && refreshView.getParent() == this) {
            removeView(refreshView);
        }
        refreshView = view;
        headerView = view;
        addView(view, 0);
        progressCallback = view instanceof RefreshProgressCallback ? (RefreshProgressCallback) view : new NoProgress();
    }

    public void setLoadView(View view) {
        loadView = view;
        view.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        addView(view, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setIsCanSecondFloor(boolean can) {
        canSecondFloor = can;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            animateOffset(refreshOffset);
        } else {
            boolean was = this.refreshing;
            this.refreshing = false;
            pulling = false;
            animateOffset(0);
            if (was) {
                progressCallback.onRefreshComplete();
            }
        }
    }

    private void animateOffset(float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(200);
        if (to == refreshOffset) {
            animator.addUpdateListener(new RefreshOffsetAnimator(this));
        } else {
            // Collapsing: the offset animator would take the start value for a new refresh.
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                headerView.setTranslationY(offset / 2f);
                contentView.setTranslationY(offset / 2f);
                refreshView.setTranslationY(offset);
            });
        }
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!refreshEnable || refreshListener == null || refreshing || contentView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() > downY && !contentView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = true;
                    progressCallback.onPullStart();
                }
                offset = Math.min(maxPullDistance, Math.max(0, ev.getY() - downY));
                contentView.setTranslationY(offset / 2f);
                refreshView.setTranslationY(offset);
                progressCallback.onPullProgress(offset, maxPullDistance, refreshOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && offset >= refreshOffset) {
                    setRefreshing(true);
                    refreshListener.onRefresh();
                } else {
                    pulling = false;
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private static final class NoProgress implements RefreshProgressCallback {
        @Override
        public void onPullStart() {
        }

        @Override
        public void onRefreshing() {
        }

        @Override
        public void onRefreshComplete() {
        }

        @Override
        public void onPullProgress(float currentOffset, float maxOffset, float refreshOffset) {
        }
    }
}

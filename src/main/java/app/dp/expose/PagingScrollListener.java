/*
 * Base scroll listener that detects when a list nears its end or top and checks how much of an
 * item near the first visible one is on screen. It passes the results to hook methods that
 * subclasses override. onScrolled records deltas and the last visible position, and checks the
 * final item's edge once it is in view. onScrollStateChanged records the state and, on idle, fires
 * the bottom, idle and top hooks and one edge or exposure check. The layout manager is cached from
 * the first event. lastVisiblePosition is refreshed only in onScrolled and firstVisiblePosition
 * only on idle, so each holds the value from its latest such event.
 */
package app.dp.expose;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.Logger2;

public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {

    public RecyclerView.LayoutManager layoutManager;
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    public int dx;
    public int dy;
    public int scrollState;

    /**
     * Size of the window before the end that counts as the bottom. With 20 items and the default
     * of 2, onBottomScrolled fires once the last visible position is 18 or more.
     */
    public int getPreloadCount() {
        return 2;
    }

    public void onBottomScrolled() {
        Logger2.logDebug("DPRVScrollListener", "onBottomScrolled", null);
    }

    public void onTopScrolled() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.dy = dy;
        this.dx = dx;
        // Cached once; if the list's layout manager is replaced later, the first one is still
        // used.
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }

        // This branch also covers GridLayoutManager, a subclass. A failure in the staggered lookup
        // leaves the previous value in place.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            this.lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) this.layoutManager;
            try {
                this.lastVisiblePosition = ExposeHelper.findStaggeredPositions(layoutManager)[1];
            } catch (Exception e) {

            }
        }

        // Runs when lastVisiblePosition equals getItemCount() - 1, reporting the last item's left edge
        // without force.
        if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
            // During a fling (SETTLING) with dx > 0 the check is skipped; any other state or
            // direction proceeds to an unforced check.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (dx > 0) {
                    return;
                }
            }
            checkLastItemVisible(false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        this.scrollState = newState;

        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
        }

        // The count of attached child views is used only to require that something is laid out.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Bottom needs children, an idle state, the last position inside the preload window, and a
        // downward last dy. A horizontal-only scroll leaves dy at 0 and never triggers it.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= totalItemCount - getPreloadCount() && this.dy > 0) {
            onBottomScrolled();
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager =
                        (StaggeredGridLayoutManager) this.layoutManager;
                try {
                    this.firstVisiblePosition =
                            ExposeHelper.findStaggeredPositions(layoutManager)[0];
                } catch (Exception e) {

                }
            }

            // canScrollVertically(-1) is false only when the list cannot move further up, so
            // position 0 alone is not enough.
            if (firstVisiblePosition == 0 && !recyclerView.canScrollVertically(-1)) {
                onTopScrolled();
            }

            // Forces the edge check when the first visible item is third from the end (10 items,
            // first 7: 7 + 2 == 9) or the final item is visible. Otherwise a rightward last dx
            // checks the item after the first, and any other dx checks the first item.
            if (firstVisiblePosition + 2 == layoutManager.getItemCount() - 1
                    || lastVisiblePosition == layoutManager.getItemCount() - 1) {
                checkLastItemVisible(true);
            } else if (this.dx > 0) {
                View lastItemView = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                checkViewExposed(lastItemView, firstVisiblePosition + 1, RecyclerView.HORIZONTAL);
            } else {
                View firstView = layoutManager.findViewByPosition(firstVisiblePosition);
                checkViewExposed(firstView, firstVisiblePosition, RecyclerView.HORIZONTAL);
            }
        }
    }

    /**
     * If the view for lastVisiblePosition is not laid out, nothing is reported. The bounds include
     * decorations and margins, and only their left edge is passed to onEdgeChanged.
     */
    public final void checkLastItemVisible(boolean force) {
        Rect rect = new Rect();
        View lastView = layoutManager.findViewByPosition(lastVisiblePosition);
        if (lastView == null) {
            return;
        }
        layoutManager.getDecoratedBoundsWithMargins(lastView, rect);
        onEdgeChanged(rect.left, force);
    }

    /**
     * Reports visible when the on-screen extent along the direction is more than a fifth of the
     * measured size, using integer division. For example, a 500 px wide view showing 120 px is
     * visible (120 > 100). Any direction other than VERTICAL or HORIZONTAL reports not visible.
     * Callers in this class always pass HORIZONTAL.
     */
    public final void checkViewExposed(View view, int position, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }

        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }

        // viewRect receives the view's on-screen part in global coordinates.
        Rect viewRect = new Rect();
        if (view.getVisibility() == View.VISIBLE
                && view.isShown()
                && view.getGlobalVisibleRect(viewRect)) {
            view.getGlobalVisibleRect(viewRect);
        }

        boolean partVisible;

        // 判断Item的显示比例是否符合标准
        boolean heightExposed = false;
        boolean widthExposed = false;
        if (direction == RecyclerView.VERTICAL) {
            if (viewRect.height() > view.getMeasuredHeight() / 5) {
                heightExposed = true;
            }
        } else if (direction == RecyclerView.HORIZONTAL) {
            if (viewRect.width() > view.getMeasuredWidth() / 5) {
                widthExposed = true;
            }
        }

        if (heightExposed || widthExposed) {
            partVisible = true;
        } else {
            partVisible = false;
        }

        if (partVisible) {
            onItemVisibilityChanged(true, position);
        } else {
            onItemVisibilityChanged(false, position);
        }
    }

    /**
     * Hook for the left edge of the last item; isLoad is true when called on idle and false during
     * scrolling.
     */
    public void onEdgeChanged(int left, boolean isLoad) {

    }

    public void onItemVisibilityChanged(boolean visible, int position) {

    }

    public void onScrollIdle() {

    }
}

/*
 * Tracks which RecyclerView positions come into and leave view and reports each change to an
 * ExposeCallback. bindRecyclerView stores the list and callback and adds a scroll listener. Both
 * scroll events and state changes from that listener call exposeVisibleItems with the latest
 * scroll deltas. exposeVisibleItems reads the visible range from the layout manager and calls
 * exposeItem once per visible position. exposeItem compares the range with firstExposedPosition
 * and lastExposedPosition, reports rows that moved off an edge as hidden, then reports the current
 * position as visible. The callback is used without a null check, so bindRecyclerView must run
 * before any scroll.
 */
package app.dp.expose;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.Logger2;

/**
 * 粗略计算Item是否可见
 */
public class ExposeHelper {

    public RecyclerView recyclerView;
    /**
     * Latest horizontal and vertical deltas, written by onScrolled and reused by
     * onScrollStateChanged, which gets no deltas of its own.
     */
    public int dx;
    public int dy;
    /**
     * Edges of the range reported on the previous pass. exposeItem compares against them to decide
     * which positions dropped out of view.
     */
    public int firstExposedPosition;
    public int lastExposedPosition;

    public ExposeCallback callback;

    /**
     * Asks each span for its first and last visible positions and reduces them to the smallest
     * first and the largest last. For example, spans with first {3, 1} and last {8, 10} give {1,
     * 10}. A span reporting RecyclerView.NO_POSITION (-1) as its first wins the minimum.
     */
    public static int[] findStaggeredPositions(StaggeredGridLayoutManager layoutManager) {
        int spanCount = layoutManager.getSpanCount();
        final int[] firstVisiblePositions = new int[spanCount];
        final int[] lastVisiblePositions = new int[spanCount];
        if (spanCount < spanCount) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or"
                    + " equal to span count. Expected:"
                    + spanCount + ", array size:" + spanCount);
        }

        // The layout manager fills the two arrays, one entry per span.
        layoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
        layoutManager.findLastVisibleItemPositions(lastVisiblePositions);
        int first = firstVisiblePositions[0], last = lastVisiblePositions[0];
        for (int i = 1; i < spanCount; i++) {
            if (first > firstVisiblePositions[i]) {
                first = firstVisiblePositions[i];
            }
        }
        for (int i = 1; i < spanCount; i++) {
            if (last < lastVisiblePositions[i]) {
                last = lastVisiblePositions[i];
            }
        }

        return new int[]{first, last};
    }

    /**
     * Returns without reporting when the list is unset, not VISIBLE, not shown, or has no
     * on-screen area. The dx and dy parameters only feed the per-item offset.
     */
    public void exposeVisibleItems(int dx, int dy) {
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown()) {
            return;
        }

        if (!recyclerView.getGlobalVisibleRect(new Rect())) {
            return;
        }

        try {
            // rowNumber is how many positions make up one row or column. It stays 1 for a plain
            // linear list and becomes the span count for grids, so exposeItem hides a whole row at
            // once.
            int rowNumber = 1;
            int orientation = -1;
            int[] positions = new int[2];

            // get manager
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // GridLayoutManager is tested before LinearLayoutManager because it extends it; in the
            // reverse order the span count would never be read.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                positions[0] = gridLayoutManager.findFirstVisibleItemPosition();
                positions[1] = gridLayoutManager.findLastVisibleItemPosition();
                rowNumber = gridLayoutManager.getSpanCount();
                orientation = gridLayoutManager.getOrientation();
            } else if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                positions[0] = linearLayoutManager.findFirstVisibleItemPosition();
                positions[1] = linearLayoutManager.findLastVisibleItemPosition();
                orientation = linearLayoutManager.getOrientation();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) manager;
                rowNumber = staggeredGridLayoutManager.getSpanCount();
                orientation = staggeredGridLayoutManager.getOrientation();
                positions = findStaggeredPositions(staggeredGridLayoutManager);
            }

            // check visible
            if (positions.length < 2 || positions[1] == RecyclerView.NO_POSITION) {
                return;
            }

            // The offset passed on is the delta along the scroll axis: dy for vertical lists, dx
            // otherwise. Its sign gives the direction.
            if (orientation == RecyclerView.VERTICAL) { // 垂直方向
                for (int i = positions[0]; i <= positions[1]; i++) {
                    exposeItem(positions[0], i, positions[1], rowNumber, dy);
                }
            } else { // 水平方向
                for (int i = positions[0]; i <= positions[1]; i++) {
                    exposeItem(positions[0], i, positions[1], rowNumber, dx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logDebug("DPRVExposeUtil", "handle rv item expose error = " + e.getMessage(), null);
        }
    }

    /**
     * Edge handling only has an effect on the first call of each pass, because that call stores
     * the current edges and later calls then match them. Example: a vertical grid with span 2
     * moves from first 0 to first 2 with dy = 30. Positions 0 and 1 are reported hidden and 2 is
     * stored. Only one row after the old first is hidden, however many rows scrolled past.
     */
    public final void exposeItem(int firstVisiblePosition, int position, int lastVisiblePosition,
                                 int rowNumber, int offset) {
        // handle first visible item
        if (firstExposedPosition != firstVisiblePosition) {
            // A changed first edge is reported hidden only for a positive offset (forward scroll).
            // Otherwise the new edge is stored silently.
            if (offset > 0) {
                for (int i = 0; i < rowNumber; i++) {
                    callback.onItemExpose(false, firstExposedPosition + i);
                }
            }
            firstExposedPosition = firstVisiblePosition;
        }

        // handle last visible item
        if (lastExposedPosition == 0) {
            lastExposedPosition = lastVisiblePosition;
        }
        if (lastExposedPosition != lastVisiblePosition) {
            // Hides rowNumber positions counting down from the old last edge, only on a negative
            // offset. Example: old last 9, new last 7, dy = -40, one span: position 9 is reported
            // hidden.
            if (offset < 0) {
                for (int i = 0; i < rowNumber; i++) {
                    callback.onItemExpose(false, lastExposedPosition - i);
                }
            }
            lastExposedPosition = lastVisiblePosition;
        }

        // The current position is reported visible on every pass, even if it was already visible,
        // so the callback receives repeats while scrolling.
        callback.onItemExpose(true, position);
    }

    /**
     * The listener is only added when the list is non-null and VISIBLE at bind time; otherwise the
     * fields are stored but no events arrive. Each call adds another listener.
     */
    public void bindRecyclerView(RecyclerView recyclerView, ExposeCallback callback) {
        this.callback = callback;
        this.recyclerView = recyclerView;
        if (this.recyclerView != null && this.recyclerView.getVisibility() == View.VISIBLE) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The three standard scroll states all pass, so every state change runs a pass
                    // using the last stored deltas.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            || newState == RecyclerView.SCROLL_STATE_DRAGGING
                            || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        exposeVisibleItems(dx, dy);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    super.onScrolled(recyclerView, x, y);
                    dx = x;
                    dy = y;
                    exposeVisibleItems(x, y);
                }
            });
        }
    }

    public interface ExposeCallback {

        /**
         * 某个位置有Item可见性变化
         *
         * @param visible  当前是否可见
         * @param position 被操作的Item位置
         */
        void onItemExpose(boolean visible, int position);
    }
}

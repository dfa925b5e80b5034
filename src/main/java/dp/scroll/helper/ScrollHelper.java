/*
 * Static helpers that answer vertical scroll questions for views inside DPScrollerLayout
 * hierarchies. Each query first resolves the real target: a scrollChildId descendant named by
 * ScrollerLayoutParams, then the current view of any nested ScrollerContainer chain. Direction
 * checks treat AbsListView and RecyclerView specially. Offset, range and extent come from
 * ScrollingView or from reflection, with fallbacks. Touch helpers convert pointer positions to
 * screen coordinates and collect enabled views under a point. They also decide whether a
 * DPScrollerLayout's topmost child at that point is its currently scrolled, non-triggering child.
 */
package dp.scroll.helper;

import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ScrollingView;

/**
 * 滚动辅助类
 */
public class ScrollHelper {

    /**
     * Scratch rect shared by every canScrollInDirection call; getDecoratedBoundsWithMargins
     * overwrites it for each child checked.
     */
    public static final Rect tempRect = new Rect();

    /**
     * Returns 0 when scrolling is disabled or the target cannot move up. Otherwise it returns a
     * negative distance at least 1 in magnitude.
     */
    public static int getUpScrollDelta(View view) {
        if (!isScrollEnabled(view)) {
            return 0;
        }
        if (!canScrollInDirection(view, -1)) {
            return 0;
        }
        // Offset 300 gives -300. Offset 0 while upward scroll is still reported gives -1, so a
        // view confirmed scrollable never yields 0.
        return Math.min(-getVerticalScrollOffset(view), -1);
    }

    public static int getVerticalScrollRemaining(View view) {
        if (!isScrollEnabled(view)) {
            return 0;
        }
        if (!canScrollInDirection(view, 1)) {
            return 0;
        }
        int offset = getVerticalScrollOffset(view);
        int range = getVerticalScrollRange(view);
        int extent = getVerticalScrollExtent(view);
        // Range 1000, offset 200 and extent 500 leave 300. A zero or negative result is raised to
        // 1 because downward scroll was already confirmed.
        return Math.max(range - offset - extent, 1);
    }

    /**
     * 获得屏幕的 x 位置坐标
     */
    public static int getScreenX(View view, MotionEvent event, int pointerIndex) {
        try {
            // From Android 10, raw coordinates are available per pointer. Older versions add the
            // view's screen origin to the view-relative pointer position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return (int) event.getRawX(pointerIndex);
            } else {
                int[] position = new int[2];
                view.getLocationOnScreen(position);
                return (int) (position[0] + event.getX(pointerIndex));
            }
        } catch (Throwable e) {
            // ignore
        }
        // Any thrown failure yields 0 instead of propagating.
        return 0;
    }

    /**
     * 获得屏幕的 y 位置坐标
     */
    public static int getScreenY(View view, MotionEvent event, int pointerIndex) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return (int) event.getRawY(pointerIndex);
            } else {
                int[] position = new int[2];
                view.getLocationOnScreen(position);
                return (int) (position[1] + event.getY(pointerIndex));
            }
        } catch (Throwable e) {
            // ignore
        }
        return 0;
    }

    /**
     * 判断指定位置是否在 View 内
     */
    public static boolean containsScreenPoint(View view, int x, int y) {
        // Bounds are inclusive on all edges and use the measured size, so a point exactly on the
        // right or bottom edge counts as inside.
        if (view == null) {
            return false;
        }
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        int viewX1 = position[0];
        int viewY1 = position[1];
        int viewX2 = viewX1 + view.getMeasuredWidth();
        int viewY2 = viewY1 + view.getMeasuredHeight();
        return x >= viewX1 && x <= viewX2 && y >= viewY1 && y <= viewY2;
    }

    /**
     * 获得滚动的目标 View
     */
    public static View findScrollTargetView(View view) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof DPScrollerLayout.ScrollerLayoutParams) {
                DPScrollerLayout.ScrollerLayoutParams scrollerLp = (DPScrollerLayout.ScrollerLayoutParams) lp;
                // findViewById also matches the view itself. An unmatched ID falls through to
                // returning the view unchanged.
                View target = view.findViewById(scrollerLp.scrollChildId);
                if (target != null) {
                    return target;
                }
            }
        }
        return view;
    }

    /**
     * 收集包含指定位置且允许滚动的 View
     */
    public static void collectScrolledViews(List<View> container, View view, int dx, int dy) {
        // Traversal is pre-order, so a view is added before its children. A disabled view, or one
        // that does not cover the point, prunes its whole subtree; dx and dy are screen
        // coordinates.
        if (!isScrollEnabled(view) || !containsScreenPoint(view, dx, dy)) {
            return;
        }
        container.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                collectScrolledViews(container, parent.getChildAt(i), dx, dy);
            }
        }
    }

    /**
     * 指定位置是否包含可嵌套滚动的 View
     */
    public static boolean hasNestedScrollerAt(View view, int dx, int dy) {
        List<DPScrollerLayout> layouts = new ArrayList<>();
        List<View> views = new ArrayList<>();
        collectScrolledViews(views, view, dx, dy);
        for (View scrolledView : views) {
            if (scrolledView instanceof DPScrollerLayout) {
                layouts.add((DPScrollerLayout) scrolledView);
            }
        }
        // Layouts are scanned from the last one collected, so deeper layouts under the point are
        // checked before their ancestors, and the first match returns true.
        for (int i = layouts.size() - 1; i >= 0; i--) {
            DPScrollerLayout layout = layouts.get(i);
            View scrollerView = null;
            int count = layout.getChildCount();
            // 取该位置上最顶层的可见子 View
            for (int ci = 0; ci < count; ci++) {
                View child = layout.getChildAt(ci);
                if (child.getVisibility() == View.VISIBLE && containsScreenPoint(child, dx, dy)) {
                    if (scrollerView == null) {
                        scrollerView = child;
                        continue;
                    }
                    // Among visible children covering the point, higher Z wins. On equal Z, the
                    // child later in orderedChildren wins.
                    if (child.getZ() > scrollerView.getZ()) {
                        scrollerView = child;
                        continue;
                    }
                    if (child.getZ() == scrollerView.getZ() && layout.orderedChildren.indexOf(child) > layout.orderedChildren.indexOf(scrollerView)) {
                        scrollerView = child;
                    }
                }
            }
            // Only a tracked child counts. With trackMultiple, any of the current children
            // matches; otherwise it must be the single current child.
            if (scrollerView != null && layout.isTrackedChild(scrollerView)) {
                boolean hasScrolled;
                if (layout.trackMultiple) {
                    hasScrolled = layout.currentChildren.contains(scrollerView);
                } else {
                    hasScrolled = layout.currentChild == scrollerView;
                }
                if (hasScrolled) {
                    DPScrollerLayout.ScrollerLayoutParams scrollerLp =
                            (DPScrollerLayout.ScrollerLayoutParams) scrollerView.getLayoutParams();
                    // A matching child whose params have triggerScroll set does not count, and the
                    // scan moves on to the enclosing layout.
                    if (!scrollerLp.triggerScroll) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isScrollEnabled(View view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof DPScrollerLayout.ScrollerLayoutParams) {
            // A view without ScrollerLayoutParams is treated as scrollable, and one with them
            // follows scrollEnabled; null is not scrollable.
            return ((DPScrollerLayout.ScrollerLayoutParams) lp).scrollEnabled;
        }
        return true;
    }

    public static boolean canScrollEitherWay(View view) {
        return isScrollEnabled(view) && (canScrollInDirection(view, 1) || canScrollInDirection(view, -1));
    }

    /**
     * A positive direction asks about scrolling down toward later content and a negative one about
     * scrolling up, checked on the resolved real target.
     */
    public static boolean canScrollInDirection(View view, int direction) {
        View target = findRealScrollTarget(view);
        // A GONE target never scrolls, whatever its content.
        if (target.getVisibility() == View.GONE) {
            return false;
        }
        if (target instanceof AbsListView) {
            AbsListView listView = (AbsListView) target;
            return listView.canScrollList(direction);
        }
        if (target instanceof RecyclerView) {
            RecyclerView listView = (RecyclerView) target;
            // If the list can scroll right or left but not vertically in the asked direction, it
            // reports no scroll without inspecting children.
            boolean isHorizontal = listView.canScrollHorizontally(1) || listView.canScrollHorizontally(-1);
            if (isHorizontal && !listView.canScrollVertically(direction)) {
                return false;
            }
            RecyclerView.LayoutManager manager = listView.getLayoutManager();
            RecyclerView.Adapter<?> adapter = listView.getAdapter();
            // A missing layout manager or adapter, or an empty adapter, reports no scroll.
            if (manager != null && adapter != null && adapter.getItemCount() > 0) {
                int childCount = listView.getChildCount();
                if (direction > 0) {
                    // 滚动 to down
                    View lastView = manager.findViewByPosition(adapter.getItemCount() - 1);
                    // 端部条目尚未布局，仍可继续滚动
                    if (lastView == null) {
                        return true;
                    }
                    // With the last item attached, downward scroll remains only if some child's
                    // decorated bounds, margins included, extend past the bottom padding edge.
                    for (int i = childCount - 1; i >= 0; i--) {
                        View child = listView.getChildAt(i);
                        listView.getDecoratedBoundsWithMargins(child, tempRect);
                        if (tempRect.bottom > listView.getHeight() - listView.getPaddingBottom()) {
                            return true;
                        }
                    }
                } else {
                    // 滚动 to up
                    View lastView = manager.findViewByPosition(0);
                    // Item 0 not being laid out means content remains above.
                    if (lastView == null) {
                        return true;
                    }
                    // Otherwise, any child whose decorated top lies above the top padding edge
                    // allows an upward scroll.
                    for (int i = 0; i < childCount; i++) {
                        View child = listView.getChildAt(i);
                        listView.getDecoratedBoundsWithMargins(child, tempRect);
                        if (tempRect.top < listView.getPaddingTop()) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        // Other views defer to the standard View.canScrollVertically.
        return target.canScrollVertically(direction);
    }

    public static View findRealScrollTarget(View view) {
        View curr = findScrollTargetView(view);
        // 滚动目标本身是滚动容器时，取其当前滚动的 View
        while (curr instanceof ScrollerContainer) {
            // The walk ends at a non-container, or at a container that reports itself as current,
            // so a self-referencing container does not spin.
            View temp = ((ScrollerContainer) curr).getCurrentScrollerView();
            if (curr == temp) {
                break;
            }
            curr = temp;
        }
        return curr;
    }

    /**
     * 获得滚动的偏移
     */
    public static int getVerticalScrollOffset(View view) {
        View scrollerView = findRealScrollTarget(view);
        // ScrollingView implementers such as RecyclerView expose this computation publicly. Other
        // views need reflection because View declares it protected.
        if (scrollerView instanceof ScrollingView) {
            return ((ScrollingView) scrollerView).computeVerticalScrollOffset();
        }
        try {
            Method m = View.class.getDeclaredMethod("computeVerticalScrollOffset");
            m.setAccessible(true);
            Object result = m.invoke(scrollerView);
            if (result != null) {
                return (int) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reflection fails or returns null, the view's scrollY is used.
        return scrollerView.getScrollY();
    }

    /**
     * 获得滚动的范围
     */
    public static int getVerticalScrollRange(View view) {
        View scrollerView = findRealScrollTarget(view);
        if (scrollerView instanceof ScrollingView) {
            return ((ScrollingView) scrollerView).computeVerticalScrollRange();
        }
        try {
            Method m = View.class.getDeclaredMethod("computeVerticalScrollRange");
            m.setAccessible(true);
            Object result = m.invoke(scrollerView);
            if (result != null) {
                return (int) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback range is the view height.
        return scrollerView.getHeight();
    }

    /**
     * 获得可见部分的滚动范围
     */
    private static int getVerticalScrollExtent(View view) {
        View scrollerView = findRealScrollTarget(view);
        if (scrollerView instanceof ScrollingView) {
            return ((ScrollingView) scrollerView).computeVerticalScrollExtent();
        }
        try {
            Method m = View.class.getDeclaredMethod("computeVerticalScrollExtent");
            m.setAccessible(true);
            Object result = m.invoke(scrollerView);
            if (result != null) {
                return (int) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback extent is also the height, so with both fallbacks
        // getVerticalScrollRemaining reduces to max(-offset, 1).
        return scrollerView.getHeight();
    }

    /**
     * 是否已经在内部的 Scroller 中判断该 View 可以滚动了
     */
    public static boolean isInsideScrollerEnabled(View view) {
        // Walks up to the ancestor that is a direct child of the nearest DPScrollerLayout and
        // returns that child's scrollEnabled result. A view directly inside the layout is checked
        // itself, and with no such layout above, the result is false.
        View child = view;
        while (child.getParent() instanceof ViewGroup) {
            if (child.getParent() instanceof DPScrollerLayout) {
                break;
            }
            child = (View) child.getParent();
        }
        if (child.getParent() instanceof DPScrollerLayout) {
            return isScrollEnabled(child);
        }
        return false;
    }
}

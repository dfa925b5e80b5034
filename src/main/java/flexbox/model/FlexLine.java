package flexbox.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Models a line in the flex container.
 */
public class FlexLine {

    public int mainSize;

    public int crossSize;

    public float totalFlexGrow;

    public float totalFlexShrink;

    public int maxBaseline;

    // Left top coordinate of the line's views, widened by their margins and the given offsets
    public int left = Integer.MAX_VALUE;
    public int top = Integer.MAX_VALUE;
    // Right bottom coordinate of the line's views, widened by their margins and the given offsets
    public int right = Integer.MIN_VALUE;
    public int bottom = Integer.MIN_VALUE;

    public int crossSizeWithMargin;

    public int firstIndex;
    public int lastIndex;
    public int largestMainSize;

    public int flexItemCount;

    public int sumCrossSize;

    public List<Integer> itemIndices = new ArrayList<>();

    public boolean isTrailingEmpty;

    public boolean hasTrailingSpace;

    public int getItemCount() {
        // The count is lastIndex minus firstIndex, so lastIndex is one past the last item: first 3
        // and last 7 give 4 items.
        return lastIndex - firstIndex;
    }

    public void includeViewBounds(View view, int paddingLeft, int paddingTop, int paddingRight,
                                  int paddingBottom) {

        // Throws ClassCastException unless the view's layout params implement FlexItem.
        FlexItem flexItem = (FlexItem) view.getLayoutParams();

        // The bounds start at opposite extremes, so the first view sets them and later calls can
        // only widen them.
        left = Math.min(left, view.getLeft() - flexItem.getMarginLeft() - paddingLeft);
        top = Math.min(top, view.getTop() - flexItem.getMarginTop() - paddingTop);
        right = Math.max(right, view.getRight() + flexItem.getMarginRight() + paddingRight);
        bottom = Math.max(bottom, view.getBottom() + flexItem.getMarginBottom() + paddingBottom);
    }
}

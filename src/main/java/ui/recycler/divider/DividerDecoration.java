/*
 * RecyclerView decoration that reserves space after each item and paints a divider in it. Vertical
 * lists get a strip under each item and horizontal lists a strip to its right. getItemOffsets
 * reserves the space and onDraw paints into it using each child's decorated bounds plus its
 * translation. The default divider is a 1-pixel black ColorDrawable.
 */
package ui.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    /**
     * Reused for every child in onDraw, so no Rect is allocated per frame.
     */
    public final Rect tempBounds = new Rect();

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    public int orientation;

    public int dividerSize;
    public int insetStart;
    public int insetEnd;

    public DividerDecoration(int orientation) {
        // Any other value leaves orientation at 0, which equals LinearLayoutManager.HORIZONTAL, so
        // invalid input gives a horizontal divider.
        if (orientation == HORIZONTAL || orientation == VERTICAL) {
            this.orientation = orientation;
        }

        this.dividerSize = 1;
        this.divider = new ColorDrawable(Color.parseColor("#000000"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With no drawable there is no reserved space, which matches onDraw drawing nothing.
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Space is reserved after every item, the last one included, though onDraw leaves the last
        // item's space unpainted.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c,
                       @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        if (orientation == VERTICAL) {
            int left;
            int right;

            if (parent.getChildCount() == 0) {
                return;
            }

            c.save();

            // A nonzero insetStart replaces the padding, and a nonzero insetEnd is measured from
            // the full width. For example, with width 1080, paddingRight 16 and insetEnd 32, right
            // becomes 1048 instead of 1064.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                left = insetStart != 0 ? insetStart : left;

                right = parent.getWidth() - parent.getPaddingRight();
                right = insetEnd != 0 ? parent.getWidth() - insetEnd : right;

                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());

            } else {
                left = 0;
                left = insetStart != 0 ? insetStart : left;
                right = parent.getWidth();
                right = insetEnd != 0 ? parent.getWidth() - insetEnd : right;
            }

            // The last child gets no divider.
            for (int i = 0, childCount = parent.getChildCount() - 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, tempBounds);
                // The divider fills the bottom dividerSize pixels of the reserved space and moves
                // with the child's translation. A decorated bottom of 200 with translationY 10.4
                // gives bottom 210, and size 1 gives top 209.
                final int bottom = tempBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            c.restore();

        } else {  //水平方向
            int top;
            int bottom;

            if (parent.getChildCount() == 0) {
                return;
            }

            c.save();
            // This branch ignores insetStart and insetEnd; the divider always spans the padded or
            // full height.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();

                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);

            } else {
                top = 0;
                bottom = parent.getHeight();
            }


            // As in the vertical branch, the last child gets no divider.
            for (int i = 0, childCount = parent.getChildCount() - 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, tempBounds);
                // The right edge follows translationX, so dividers move with items during
                // horizontal animations.
                final int right = tempBounds.right + Math.round(child.getTranslationX());
                final int left = right - dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }

    /**
     * Only the drawable changes; dividerSize and the reserved offsets stay as they were.
     */
    public void setDividerColor(int color){
        this.divider = new ColorDrawable(color);
    }
}

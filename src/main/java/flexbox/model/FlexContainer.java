/*
 * Declares what a flex layout engine needs from its host: direction, wrap and alignment settings,
 * a line limit, padding on each side, child access in stored and reordered order, and size
 * helpers. Flex lines built elsewhere are handed back through addFlexLine or setFlexLines, and the
 * stored list is read through getFlexLinesInternal.
 */
package flexbox.model;

import android.view.View;

import java.util.List;

public interface FlexContainer {

    int getFlexDirection();

    int getFlexWrap();

    int getAlignItems();

    int getAlignContent();

    int getMaxLine();

    View getVirtualChildAt(int index);

    int getFlexItemCount();

    void addViewAt(int index, View view);

    void addViewToLine(View view, int index, int viewIndex, FlexLine flexLine);

    int getLargestMainSize();

    int getSumOfCrossSize();

    List<FlexLine> getFlexLinesInternal();

    void setFlexLines(List<FlexLine> flexLines);

    boolean isOrderChanged();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    View getReorderedChildAt(int index);

    void addFlexLine(FlexLine flexLine);

    int computeMainSize(int widthMeasureSpec, int paddingStartEnd, int flexBoxStartEndMargin);

    int getViewIndex(View view);

    int getViewLength(View view, int anchorAxisIndex, int pos);

    int resolveSize(int childState, int newSize, int currentSize);
}

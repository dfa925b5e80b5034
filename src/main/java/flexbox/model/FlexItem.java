package flexbox.model;

import android.os.Parcelable;

/**
 * FlexLine casts a view's layout params to this type, so every flex child's params must implement
 * it. As a Parcelable, an item can be written to a Parcel.
 */
public interface FlexItem extends Parcelable {

    /**
     * @return The weighting of how much of the free space should be allocated to this item
     * comparing to the other items in the flex line.
     */
    float getFlexGrow();

    /**
     * Return the weighting of how much space will be shrunk to this item comparing to the other
     * items in the flex line.
     *
     * @return the weighting of how much space will be shrunk to this item
     */
    float getFlexShrink();

    /**
     * Returns the alignment to be used for this view, which overrides the {@code AlignItems}
     * attribute of the flex container.
     *
     * @return the alignment to be used for this view
     */
    int getAlignSelf();

    /**
     * @param alignSelf the alignment to be used for this view, which overrides the {@code AlignItems}
     *                  attribute of the flex container.
     */
    void setAlignSelf(int alignSelf);

    /**
     * Returns the maximum width of this item.
     *
     * @return the maximum width of this item.
     */
    int getMaxWidth();

    /**
     * Returns the minimum width of this item.
     *
     * @return the minimum width of this item.
     */
    int getMinWidth();

    /**
     * Returns the maximum height of this item.
     *
     * @return the maximum height of this item.
     */
    int getMaxHeight();

    /**
     * Returns the minimum height of this item.
     *
     * @return the minimum height of this item.
     */
    int getMinHeight();

    /**
     * Returns the order to the place the flex item in the flex container.
     *
     * @return the order to the place the flex item in the flex container.
     */
    int getOrder();

    /**
     * @param order the order to place this flex item in the flex container.
     */
    void setOrder(int order);

    /**
     * Returns a fraction value to determine the flex basis for the flex item.
     *
     * @return the fraction value to determine the flex basis for the flex item.
     */
    float getFlexBasisPercent();

    /**
     * @return the layout width of this item
     */
    int getWidth();

    /**
     * @return the layout height of this item
     */
    int getHeight();

    /**
     * @return the top margin of this item
     */
    int getMarginTop();

    /**
     * @return the left margin of this item
     */
    int getMarginLeft();

    /**
     * @return the right margin of this item
     */
    int getMarginRight();

    /**
     * @return the bottom margin of this item
     */
    int getMarginBottom();

    /**
     * @return {@code true} if this view should wrap before in the flex container, {@code false} otherwise
     */
    boolean isWrapBefore();
}

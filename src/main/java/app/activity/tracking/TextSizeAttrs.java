/*
 * Lists the platform textSize attribute as a one-entry array for attribute lookups.
 */
package app.activity.tracking;

public final class TextSizeAttrs {

    public static final int[] TEXT_SIZE_ATTRS = new int[]{
            android.R.attr.textSize
    };
}

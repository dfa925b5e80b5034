/*
 * Holds a one-element attribute array for reading the text size from styled attributes.
 */
package app.resources2;

public final class TextAttrs {

    // android.R.attr.textSize
    public static final int[] attrs = {16842901};
}

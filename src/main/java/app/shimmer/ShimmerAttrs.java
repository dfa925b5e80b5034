/*
 * Holds the one styleable attribute that ShimmerTextHelper reads for the shimmer color.
 */
package app.shimmer;

public final class ShimmerAttrs {

    public static final int[] attrs = new int[]{2130969562};
}

/*
 * Holds two fixed integer identifier arrays, of two values and one.
 */
package app.util.check;

public final class StyleIds {
    public static final int[] firstIds = new int[]{2130969054, 2130969489};
    public static final int[] secondIds = new int[]{2130969551};
}

/*
 * Holds a fixed table of six integer resource identifiers.
 */
package app.res.ids;

public final class ResourceIds {
    public static final int[] ids = new int[]{
            2130968673,
            2130968696,
            2130968697,
            2130969793,
            2130969842,
            2130969843};
}

/*
 * Keeps six integer resource identifiers in one public static array for shared lookup.
 */
package app.resources;

public final class ResourceIds {
    public final static int[] ids = {
            2130968923,
            2130969109,
            2130969643,
            2130969728,
            2130969838,
            2130969844
    };
}

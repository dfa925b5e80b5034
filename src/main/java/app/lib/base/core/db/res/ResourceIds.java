/*
 * Static mutable ints for a drawable id, a color id and two screen measures.
 */
package app.lib.base.core.db.res;

public class ResourceIds {
    public static int drawableId;

    public static int colorId;

    public static int statusBarHeight;

    public static int screenWidth;
}

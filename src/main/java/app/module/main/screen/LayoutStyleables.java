/*
 * Two attribute ids in a fixed order, where each array index selects one attribute.
 */
package app.module.main.screen;

// attribute resource ids
final public class LayoutStyleables {
    public static final int[] styleIds = {
            2130968988,
            2130969104
    };
}

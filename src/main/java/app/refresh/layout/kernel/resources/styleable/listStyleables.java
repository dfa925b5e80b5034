/*
 * One styleable array of 22 attribute ids in ascending order. An attribute's value is read at its
 * position, so index 0 is 2130969654, and adding an id shifts every later index.
 */
package app.refresh.layout.kernel.resources.styleable;

// attribute resource ids
public final class listStyleables {
    public static final int[] ids = {
            2130969654,
            2130969655,
            2130969659,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969673,
            2130969684,
            2130969697,
            2130969700,
            2130969701,
            2130969702,
            2130969704,
            2130969705,
            2130969706,
            2130969707,
            2130969708,
            2130969709,
            2130969710,
            2130969711,
    };

}

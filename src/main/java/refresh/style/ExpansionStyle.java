/*
 * Five style constants, each with an index, an expandable flag and a legacy flag. allStyles lists
 * them so that position equals index, which lets a stored int be turned back into a style. Among
 * the constants, only noneStyle is not expandable, and only the deprecated translateStyle is
 * legacy.
 */
package refresh.style;

public class ExpansionStyle {

    public static final ExpansionStyle fixedStyle = new ExpansionStyle(0, true, false);

    @Deprecated
    public static final ExpansionStyle translateStyle = new ExpansionStyle(1, true, true);
    public static final ExpansionStyle noneStyle = new ExpansionStyle(2, false, false);
    public static final ExpansionStyle scaleStyle = new ExpansionStyle(3, true, false);
    public static final ExpansionStyle slideStyle = new ExpansionStyle(4, true, false);


    /**
     * For example, allStyles[3] is scaleStyle, whose index is 3.
     */
    public final static ExpansionStyle[] allStyles = new ExpansionStyle[]{
            fixedStyle,
            translateStyle,
            noneStyle,
            scaleStyle,
            slideStyle
    };

    public final int index;
    public final boolean expandable;
    public final boolean legacy;

    public ExpansionStyle(int val, boolean expandable, boolean legacy) {
        this.index = val;
        this.expandable = expandable;
        this.legacy = legacy;
    }
}

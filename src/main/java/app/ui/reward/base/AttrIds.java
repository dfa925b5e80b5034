/*
 * Holds public int arrays of attribute ids. Six arrays list fixed numeric ids, and three take
 * their id from the app's attr resources.
 */
package app.ui.reward.base;

// Styleable attribute id arrays of this module.
public final class AttrIds {

    public static final int[] titleAttrs = new int[]{2130969437};
    public static final int[] iconAttrs = new int[]{
            2130968837, 2130968838
    };
    public static final int[] labelAttrs = new int[]{2130968839};
    public static final int[] badgeAttrs = new int[]{2130968874};
    /**
     * When an array is passed to obtainStyledAttributes, each value's index in the returned
     * TypedArray is its position here, so these eight ids are read at indexes 0 to 7.
     */
    public static final int[] gradientAttrs = new int[]{2130969464, 2130969465, 2130969466, 2130969467, 2130969468,
            2130969469, 2130969470, 2130969471};
    public static final int[] shadowAttrs = {2130969969};
    /** MySelfGoldView: its text colour. */
    public static final int[] mySelfGoldView = {net.ksandroidtyb.fgfctsspeed.cmx.R.attr.mySelfGoldColor};
    /** CashProgressLayout: its display mode. */
    public static final int[] cashProgressLayout = {net.ksandroidtyb.fgfctsspeed.cmx.R.attr.cashProgressMode};
    /** CountDownCloseView: its countdown seconds. */
    public static final int[] countDownCloseView = {net.ksandroidtyb.fgfctsspeed.cmx.R.attr.countSeconds};

}

package com.app.base;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Attribute sets that views read by index. */
public final class Styleables {
    /** QueueTextView: third text, colour, size, style, then the first's, then the second's. */
    public static final int[] QUEUE_TEXT_VIEW = {
            R.attr.qtv_thirdText, R.attr.qtv_thirdColor, R.attr.qtv_thirdSize, R.attr.qtv_thirdStyle,
            R.attr.qtv_firstText, R.attr.qtv_firstColor, R.attr.qtv_firstSize, R.attr.qtv_firstStyle,
            R.attr.qtv_secondText, R.attr.qtv_secondColor, R.attr.qtv_secondSize, R.attr.qtv_secondStyle
    };

    private Styleables() {
    }
}

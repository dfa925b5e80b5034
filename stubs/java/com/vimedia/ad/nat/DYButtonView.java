// Stand-in for the vimedia mediation SDK's DYButtonView (ad service, not served by Maven Central): a plain button text in the given colour.
package com.vimedia.ad.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DYButtonView extends TextView {
    private int ripplesColor;

    public DYButtonView(Context context) {
        this(context, null);
    }

    public DYButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setButtonColor(int color) {
        setBackgroundColor(color);
    }

    /** The press ripple's colour; the stand-in draws no ripple. */
    public void setRipplesColor(int color) {
        this.ripplesColor = color;
    }
}

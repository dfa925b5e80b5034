// Stand-in for the vimedia mediation SDK's animated border view (ad service, not served by Maven Central): a plain image view.
package com.vimedia.ad.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifBorderView extends ImageView {
    public GifBorderView(Context context) {
        this(context, null);
    }

    public GifBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

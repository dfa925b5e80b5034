// Stand-in for the content SDK's bubble widget view (not served by Maven Central): the bubble layout with its icon and title, and the fields its provider fills.
package com.bytedance.sdk.dp.core.bucomponent.bubble;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.R;

import app.init2.ActivateReporter;

public class DPBubbleView extends FrameLayout {
    /** The category the bubble's content comes from. */
    public String category;
    /** The reporter of the bubble's activations. */
    public ActivateReporter reporter;
    /** The params the bubble was built with. */
    public DPWidgetBubbleParams params;

    public DPBubbleView(Context context) {
        super(context);
        inflate(context, R.layout.ttdp_view_bubble, this);
    }
}

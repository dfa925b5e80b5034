// Stand-in for the content SDK's load-more footer of the news lists: a progress bar with a line of text.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DPNewsLoadMoreView extends LinearLayout {
    public DPNewsLoadMoreView(Context context) {
        this(context, null);
    }

    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("Loading");
        addView(text);
    }
}

// Stand-in for the vimedia SDK's text view that fits its text (not served by Maven Central): a plain text view.
package com.vimedia.core.kinetic.ui;

import android.content.Context;
import android.widget.TextView;

public class CustomFitViewTextView extends TextView {
    public CustomFitViewTextView(Context context) {
        super(context);
    }

    public int mMargin;
    public int mMaxTextSize;
    public int mMinTextSize;

    public void setmMargin(int margin) {
        mMargin = margin;
    }

    public void setmMaxTextSize(int size) {
        mMaxTextSize = size;
    }

    public void setmMinTextSize(int size) {
        mMinTextSize = size;
    }
}

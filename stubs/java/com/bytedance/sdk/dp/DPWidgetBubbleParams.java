// Stand-in for the content SDK's video bubble parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class DPWidgetBubbleParams {
    public String mScene = "";
    public IDPBubbleListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public float[] mRadius;
    public int mBackgroundColor;
    public boolean mShowIcon = true;
    public Drawable mIconDrawable;
    public float mIconWidth = 20;
    public float mIconHeight = 20;
    public String mTitleText;
    public float mTitleTextSize = 14;
    public int mTitleTextColor = 0xFF000000;
    public Typeface mTitleTypeface;

    public static DPWidgetBubbleParams obtain() {
        return new DPWidgetBubbleParams();
    }
}

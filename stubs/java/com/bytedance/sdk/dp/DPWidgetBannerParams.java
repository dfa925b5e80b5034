// Stand-in for the content SDK's banner parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public class DPWidgetBannerParams {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public float[] mRadius;
    public int mTitleGravity;
    public int mTitleLeftMargin;
    public int mTitleRightMargin;
    public float mTitleTextSize = 14;
    public int mTitleTextColor = 0xFFFFFFFF;
    public Typeface mTitleTypeface;
    public boolean mShowUp = true;
    public float mUpTextSize = 12;
    public int mUpTextColor = 0xFFFFFFFF;
    public Typeface mUpTypeface;

    public static DPWidgetBannerParams obtain() {
        return new DPWidgetBannerParams();
    }
}

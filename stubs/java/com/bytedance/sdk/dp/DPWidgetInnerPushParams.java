// Stand-in for the content SDK's in-app push card parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public class DPWidgetInnerPushParams {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public int mBackgroundColor = 0xFFFFFFFF;
    public float[] mBackgroundRadius;
    public float[] mImageRadius;
    public long mShowDuration = 5000;
    public boolean mShowWatch = true;
    public float mTitleTextSize = 14;
    public int mTitleTextColor = 0xFF000000;
    public Typeface mTitleTypeface;
    public float mWatchTextSize = 12;
    public int mWatchTextColor = 0xFF999999;
    public Typeface mWatchTypeface;

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }
}

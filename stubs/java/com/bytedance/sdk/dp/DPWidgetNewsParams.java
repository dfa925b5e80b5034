// Stand-in for the content SDK's news feed parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

/**
 * Plain public fields with defaults; obtain gives a fresh instance each call, and the two setters
 * return this for chaining.
 */
public class DPWidgetNewsParams {
    public String mScene = "";
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mChannelCategory = "__all__";
    public String mNewsListAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    public boolean mIsOutside;
    public boolean mShowRefreshAnim = true;
    public boolean mAllowDetailShowLock;
    public int mPadding;
    public int mOffscreenPageLimit = 1;
    public float mReportTopPadding = 64.0F;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams allowDetailShowLock(boolean allow) {
        mAllowDetailShowLock = allow;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        mListener = listener;
        return this;
    }
}

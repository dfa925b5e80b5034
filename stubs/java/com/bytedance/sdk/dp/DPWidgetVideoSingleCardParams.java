// Stand-in for the content SDK's single video card parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetVideoSingleCardParams {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCoverWidth;
    public int mCoverHeight;
    public boolean mIsHideTitle;
    public boolean mIsHidePlay;
    public boolean mIsHideBottomInfo;
    public float mReportTopPadding = 64.0F;

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }
}

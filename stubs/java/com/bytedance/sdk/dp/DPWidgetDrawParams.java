// Stand-in for the content SDK's draw video page parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public int mBottomOffset;
    public int mDrawContentType;
    public int mProgressBarStyle;
    public int mSearchLayoutLeftMargin = -1;
    public int mSearchLayoutTopMargin = -1;
    public boolean mIsHideClose;
    public boolean mIsShowGuide = true;
    public float mReportTopPadding = 64.0F;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }
}

// Stand-in for the content SDK's grid page parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public String mScene = "";
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public int mCardStyle = 1;
    public float mReportTopPadding = 64.0F;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }
}

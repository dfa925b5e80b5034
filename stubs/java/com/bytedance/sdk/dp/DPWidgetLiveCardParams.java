// Stand-in for the content SDK's live card parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetLiveCardParams {
    public String mScene = "";
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mLiveCardCodeId;
    public int mPadding;
    public boolean mShowRefreshAnim = true;

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }
}

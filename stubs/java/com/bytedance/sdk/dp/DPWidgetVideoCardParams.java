// Stand-in for the content SDK's video card parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

import android.app.Activity;

public class DPWidgetVideoCardParams {
    public String mScene = "";
    public IDPVideoCardListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public Activity mActivity;
    public DislikeListener mDislikeListener;
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCardHeight;
    public boolean mIsHideTitle;
    public float mReportTopPadding = 64.0F;

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public interface DislikeListener {
        void onSelected(String reason);
    }
}

// Stand-in for the content SDK's text link parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetQuateTorParams {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;

    public static DPWidgetQuateTorParams obtain() {
        return new DPWidgetQuateTorParams();
    }
}

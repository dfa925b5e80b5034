// Stand-in for the content SDK's universal video parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetUniversalParams {
    public String mScene = "";
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mComponentPosition = "";
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;

    public static DPWidgetUniversalParams obtain() {
        return new DPWidgetUniversalParams();
    }
}

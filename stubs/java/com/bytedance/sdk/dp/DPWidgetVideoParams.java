// Stand-in for the content SDK's native video parameters: plain values that the host sets and the pages read.
package com.bytedance.sdk.dp;

public class DPWidgetVideoParams {
    public String mScene = "";

    public static DPWidgetVideoParams obtain() {
        return new DPWidgetVideoParams();
    }
}

// Stand-in for the red-package (luckycat) SDK's pendant view type; the SDK is not served by Maven Central.
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantView {
    void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener);

    void showTips(String tips, int durationMillis);

    void hideTips();
}

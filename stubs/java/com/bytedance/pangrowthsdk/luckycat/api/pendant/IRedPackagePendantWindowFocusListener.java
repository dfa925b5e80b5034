// Stand-in for the red-package (luckycat) SDK's pendant focus listener; the SDK is not served by Maven Central.
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantWindowFocusListener {
    void onTaskPendantWindowFocusChanged(Object pendant, boolean hasFocus, String taskKey);
}

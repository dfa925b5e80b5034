// Stand-in for the Baidu ad SDK's native ad loader (ad service, not served by Maven Central): its feed callbacks.
package com.baidu.mobads.sdk.api;

import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}

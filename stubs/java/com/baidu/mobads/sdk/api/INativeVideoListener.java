// Stand-in for the Baidu ad SDK's native video listener (ad service, not served by Maven Central).
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    void onRenderingStart();

    void onCompletion();

    void onPause();

    void onResume();

    void onError();
}

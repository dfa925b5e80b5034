// Stand-in for the Baidu ad SDK's splash ad (ad service, not served by Maven Central): there is no ad to show or release.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    /** Made by the SDK in the real app. */
    public SplashAd() {
    }

    public void destroy() {
    }
}

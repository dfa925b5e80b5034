// Stand-in for the Baidu ad SDK's express interstitial ad (ad service, not served by Maven Central).
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public void destroy() {
    }
}

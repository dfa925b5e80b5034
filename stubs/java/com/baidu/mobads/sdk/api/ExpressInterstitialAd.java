// Stand-in for the Baidu ad SDK's express interstitial ad (ad service, not served by Maven Central): the app only
// keeps it by type; nothing here loads or shows one.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
}

// Stand-in for the GDT ad SDK's interstitial ad (ad service, not served by Maven Central).
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public void destroy() {
    }

    public void close() {
    }
}

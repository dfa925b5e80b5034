// Stand-in for the Kuaishou ad SDK's splash ad (ad service, not served by Maven Central).
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
    boolean isAdEnable();
}

// Stand-in for the ad SDK's client: there is no ad network here, so it holds no cached ad configuration.
package com.sdk.ads.client.core;

public final class AdInstance {
    private static final AdInstance INSTANCE = new AdInstance();

    private AdInstance() {
    }

    public static AdInstance get() {
        return INSTANCE;
    }

    /** The ad configuration the SDK last fetched, or null when it has none. */
    public Object cachedConfig() {
        return null;
    }
}

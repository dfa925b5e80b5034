// Stand-in for the client core's remote guard config: no guard config is served here, so no refresh threshold is ever reached.
package com.app.client.core.guard.config.remote;

public final class RemoteConfig {
    private static final RemoteConfig CONFIG = new RemoteConfig();

    public static RemoteConfig getConfig() {
        return CONFIG;
    }

    /** Seconds that the clock may drift before the offline refresh; unset, so unbounded. */
    public long refreshConfig() {
        return Long.MAX_VALUE / 1000;
    }
}

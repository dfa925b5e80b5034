// Stand-in for the Kuaishou ad SDK's init settings (ad service, not served by Maven Central): holds what the app sets.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final boolean debug;

    private SdkConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}

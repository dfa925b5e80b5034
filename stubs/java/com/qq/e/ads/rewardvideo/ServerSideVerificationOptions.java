// Stand-in for the GDT ad SDK's reward verification options (ad service, not served by Maven Central).
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    public final String userId;
    public final String customData;

    private ServerSideVerificationOptions(Builder b) {
        userId = b.userId;
        customData = b.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}

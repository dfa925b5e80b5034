// Stand-in for the growth SDK's init settings (not served by Maven Central): app id, debug switch and the content (video) SDK's settings.
package com.bytedance.pangrowthsdk;

import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * Getters return the constructor's values unchanged; the nested VideoConfig likewise keeps the
 * content SDK's partner, secure key, config name and init listener, none checked for null.
 */
public class PangrowthConfig {
    private final String appId;
    private final boolean debug;
    private final VideoConfig videoConfig;

    public PangrowthConfig(String appId, boolean debug, VideoConfig videoConfig) {
        this.appId = appId;
        this.debug = debug;
        this.videoConfig = videoConfig;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    /** What the content SDK is started with. */
    public static class VideoConfig {
        private final String dpPartner;
        private final String dpSecureKey;
        private final String configName;
        private final DPSdkConfig.InitListener initListener;

        public VideoConfig(String dpPartner, String dpSecureKey, String configName, DPSdkConfig.InitListener initListener) {
            this.dpPartner = dpPartner;
            this.dpSecureKey = dpSecureKey;
            this.configName = configName;
            this.initListener = initListener;
        }

        public String getDpPartner() {
            return dpPartner;
        }

        public String getDpSecureKey() {
            return dpSecureKey;
        }

        public String getConfigName() {
            return configName;
        }

        public DPSdkConfig.InitListener getInitListener() {
            return initListener;
        }
    }
}

// Stand-in for the content SDK's start-up settings: carries the values its callers set and read.
package com.bytedance.sdk.dp;

import android.app.Application;

public final class DPSdkConfig {
    private boolean debug;
    private boolean needInitAppLog = true;
    private boolean preloadDraw;
    private String partner;
    private String secureKey;
    private String appId;
    private String oldPartner;
    private String oldUUID;
    private String contentUUID;
    private int imageCacheSize;
    private InitListener initListener;
    private IDPPrivacyController privacyController;
    private IDPToastController toastController;
    private LiveConfig liveConfig;
    private LuckConfig luckConfig;

    public boolean isDebug() { return debug; }
    public boolean isNeedInitAppLog() { return needInitAppLog; }
    public boolean isPreloadDraw() { return preloadDraw; }
    public String getPartner() { return partner; }
    public void setPartner(String partner) { this.partner = partner; }
    public String getSecureKey() { return secureKey; }
    public void setSecureKey(String secureKey) { this.secureKey = secureKey; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    /**
     * No builder method sets oldPartner, oldUUID, contentUUID or imageCacheSize here, so these
     * four getters always give null or 0.
     */
    public String getOldPartner() { return oldPartner; }
    public String getOldUUID() { return oldUUID; }
    public String getContentUUID() { return contentUUID; }
    public int getImageCacheSize() { return imageCacheSize; }
    public InitListener getInitListener() { return initListener; }
    public IDPPrivacyController getPrivacyController() { return privacyController; }
    public IDPToastController getToastController() { return toastController; }
    public LiveConfig getLiveConfig() { return liveConfig; }
    public LuckConfig getLuckConfig() { return luckConfig; }

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class LiveConfig {
    }

    public static class LuckConfig {
        public boolean mEnableLuck;
        public Application mApplication;
        public String mLuckKey;
        public String mLicenseStr;
        public String mAdCodeIdBox;
        public String mAdCodeIdMoney;
        public String mAdCodeIdSignIn;
        public Object mLoginCallback;
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder needInitAppLog(boolean need) { config.needInitAppLog = need; return this; }
        public Builder preloadDraw(boolean preload) { config.preloadDraw = preload; return this; }
        public Builder partner(String partner) { config.partner = partner; return this; }
        public Builder secureKey(String secureKey) { config.secureKey = secureKey; return this; }
        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder initListener(InitListener listener) { config.initListener = listener; return this; }
        public Builder privacyController(IDPPrivacyController c) { config.privacyController = c; return this; }
        public Builder toastController(IDPToastController c) { config.toastController = c; return this; }
        public Builder liveConfig(LiveConfig c) { config.liveConfig = c; return this; }
        public Builder luckConfig(LuckConfig c) { config.luckConfig = c; return this; }

        public DPSdkConfig build() { return config; }
    }
}

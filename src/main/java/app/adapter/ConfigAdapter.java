/*
 * Answers ConfigProvider queries from a wrapped PangrowthConfig, returning null or false whenever
 * the config, or its video config for the video-related fields, is missing. getInitListener builds
 * a wrapper listener that first records the init result in RedPackageSDK and then forwards it to
 * whatever listener the video config holds. The process name is the one answer that comes from
 * ProcessUtils rather than from the config.
 */
package app.adapter;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangrowthsdk.PangrowthConfig;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.sdk.dp.DPSdkConfig;

import app.common.Logger2;
import app.pendant.ConfigProvider;

/**
 * Adaptateur de la configuration Pangrowth
 */
public class ConfigAdapter implements ConfigProvider {

    /**
     * Read on every call, never copied, so assigning a new config changes all later answers.
     */
    public PangrowthConfig config;

    /**
     * Constructeur
     * @param config Configuration Pangrowth
     */
    public ConfigAdapter(PangrowthConfig config) {
        this.config = config;
    }
    
    
    @Override
    public DPSdkConfig.InitListener getInitListener() {
        Logger2.log("adapter", "dpsdk initListener start");
        // With no video config no wrapper is built and null is returned, so callers must handle a
        // null listener.
        if (config != null && config.getVideoConfig() != null) {
            Logger2.log("adapter", "dpsdk initListener end");
            return new DPSdkConfig.InitListener() {
                @Override
                public void onInitComplete(boolean isSuccess) {
                    Logger2.log("adapter", "dpsdk\u521d\u59cb\u5316\u7ed3\u679c\uff1a" + isSuccess);
                    // The result is recorded before forwarding, so the SDK learns it even when the
                    // video config has no listener of its own.
                    RedPackageSDK.setInnerDpInitSuccess(isSuccess);
                    if (config != null) {
                        // The video config is read again when the callback fires, not captured
                        // when the wrapper was built.
                        DPSdkConfig.InitListener initListener = config.getVideoConfig().getInitListener();
                        if (initListener != null) {
                            initListener.onInitComplete(isSuccess);
                        }
                    }
                }
            };
        }
        return null;
    }
    
    
    @Override
    public boolean isDebug() {
        if (config == null) {
            return false;
        }
        return config.isDebug();
    }
    
    
    @Override
    public String getPartner() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getDpPartner();
    }
    
    
    @Override
    public String getSecureKey() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getDpSecureKey();
    }
    
    
    @Override
    public String getAppId() {
        if (config == null) {
            return  null;
        }
        return config.getAppId();
    }


    @Override
    public String getProcessName() {
        // Does not consult config, so it still answers when config is null.
        return ProcessUtils.getCurProcessName(null);
    }
    
    
    @Override
    public String getConfigName() {
        if (config == null || config.getVideoConfig() == null) {
            return null;
        }
        return config.getVideoConfig().getConfigName();
    }
    
}

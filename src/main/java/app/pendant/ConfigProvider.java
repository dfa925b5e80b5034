package app.pendant;

import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * What the content and pendant SDKs are initialised with; PendantSdkManager hands each call on to the
 * provider set as its delegate.
 */
public interface ConfigProvider {
    DPSdkConfig.InitListener getInitListener();

    boolean isDebug();

    String getPartner();

    String getSecureKey();

    String getAppId();

    String getProcessName();

    String getConfigName();
}

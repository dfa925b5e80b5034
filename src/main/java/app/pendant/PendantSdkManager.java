/*
 * Shared singleton that forwards every ConfigProvider query to a delegate held in a public field.
 * Until a delegate is assigned, each query returns null, or false for isDebug, so the delegate
 * (for example a ConfigAdapter) must be set before the SDK reads its configuration. Several paths
 * log a short tag, and these logs are the only work done besides forwarding.
 */
package app.pendant;

import com.bytedance.sdk.dp.DPSdkConfig;

import app.common.Logger2;

/**
 * Délègue la configuration du SDK au fournisseur enregistré
 */
public class PendantSdkManager implements ConfigProvider {
    
    /**
     * Created eagerly at class load; all callers share this one instance and its delegate.
     */
    public static final PendantSdkManager instance = new PendantSdkManager();
    
    /**
     * Plain field with no synchronization; a query sees whichever delegate was last assigned.
     */
    public ConfigProvider delegate;
    
    
    @Override
    public DPSdkConfig.InitListener getInitListener() {
        Logger2.log("manager", "listener start");
        if (delegate == null) {
            Logger2.log("manager", "listener null");
            return null;
        }
        Logger2.log("manager", "listener end");
        // This can still be null when the delegate itself has no video config.
        return delegate.getInitListener();
    }
    
    
    @Override
    public boolean isDebug() {
        if (delegate == null) {
            return false;
        }
        Logger2.log("manager", "is");
        return delegate.isDebug();
    }
    
    
    @Override
    public String getPartner() {
        if (delegate == null) {
            return null;
        }
        return delegate.getPartner();
    }
    
    
    @Override
    public String getSecureKey() {
        if (delegate == null) {
            return null;
        }
        return delegate.getSecureKey();
    }
    
    
    @Override
    public String getAppId() {
        if (delegate == null) {
            return null;
        }
        Logger2.log("manager", "id0");
        return delegate.getAppId();
    }
    
    
    @Override
    public String getProcessName() {
        if (delegate == null) {
            return null;
        }
        // Unlike ConfigAdapter, which always looks up the current process, this returns null until
        // a delegate exists.
        return delegate.getProcessName();
    }
    
    
    @Override
    public String getConfigName() {
        if (delegate == null) {
            return null;
        }
        Logger2.log("manager", "config");
        return delegate.getConfigName();
    }
    
}

// Stand-in for the content SDK's monitor parameters: no common fields and no session.
package dpsdk.internal.core.impl.service.utils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.Map;

public final class MonitorCommonParams implements SDKMonitor.IGetExtendParams {
    @Override
    public Map<String, String> getCommonParams() {
        return java.util.Collections.emptyMap();
    }

    @Override
    public String getSessionId() {
        return null;
    }
}

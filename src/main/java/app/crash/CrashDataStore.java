/*
 * Holds ExtraInfoProvider lists keyed by crash type, a pending map of the same shape, and string
 * custom data.
 */
package app.crash;

import com.apm.insight.CrashType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashDataStore {
    public Map<CrashType, List<ExtraInfoProvider>> crashCallbacks = new HashMap();
    public Map<String, String> customData = new HashMap();
    public Map<CrashType, List<ExtraInfoProvider>> pendingCallbacks = new HashMap();
}

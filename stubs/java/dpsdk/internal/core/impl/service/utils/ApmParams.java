// Stand-in for the content SDK's APM parameters: the common and custom fields sent with monitoring data.
package dpsdk.internal.core.impl.service.utils;

import java.util.HashMap;
import java.util.Map;

public final class ApmParams {
    public static final Map<String, String> commonParams = new HashMap<>();
    public static final Map<String, String> customParams = new HashMap<>();

    private ApmParams() {
    }
}

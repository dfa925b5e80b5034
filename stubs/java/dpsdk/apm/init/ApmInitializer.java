// Stand-in for the content SDK's APM (performance monitoring) start-up: no monitoring service is rebuilt; the start is logged.
package dpsdk.apm.init;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ApmInitializer {
    public static volatile boolean started;

    private ApmInitializer() {
    }

    public static void init(Context context, String appId, long versionCode, String versionName,
                            Map<String, String> commonParams, Map<String, String> customParams) {
        started = true;
        Log.i("ApmInitializer", "apm " + appId + " " + versionName + " (" + versionCode + ")");
    }
}

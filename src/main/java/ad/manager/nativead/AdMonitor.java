/*
 * Tracks how often ads are loaded and reports analytics events. Loads whose type is not excluded
 * by shouldMonitor are counted in a rolling one-minute window, and passing the limit sends a
 * warning through reportEvent. reportEvent sends every event twice: once through EventReporter and
 * once through the native UmengNative.event call. The window state is held in the loadStartTime
 * and loadCounts fields of the shared static instance.
 */
package ad.manager.nativead;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import app.core.manager.EventReporter;
import app.singleton.BaseSingleton;
import app.util.message.MessageBuilder;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.jni.UmengNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdMonitor extends BaseSingleton {
    public long loadStartTime;
    public int loadCounts;
    public ArrayList<Long> reportTimes = new ArrayList();
    public static final AdMonitor instance = new AdMonitor();
    public final int[] buckets = new int[16];
    public int lastBucket;
    public int histogramIndex;
    public int warnCount;
    public int reportCount;

    public AdMonitor() {
    }

    /**
     * A null params map is replaced by a one-entry map whose key and value are both eventName, so
     * EventReporter never receives null. The native call gets its own HashMap copy, which is empty
     * when params is null. Any exception from the native call is swallowed, so the EventReporter
     * report stands even if it fails.
     */
    public void reportEvent(String eventName, Map<String, String> params) {
        if (params != null) {
            EventReporter.reportEvent(eventName, params);
        } else {
            ArrayMap<String, String> paramsd = new ArrayMap(1);
            paramsd.put(eventName, eventName);
            EventReporter.reportEvent(eventName, paramsd);
        }

        try {
            HashMap<String, Object> mappub = new HashMap();
            if (params != null) {
                mappub.putAll(params);
            }

            UmengNative.event(eventName, mappub);
        } catch (Exception e) {
        }

    }

    /**
     * The check ignores case because of the Locale.ROOT lower-casing, so "Banner_Top" is excluded
     * just like "banner". A null or empty type is never monitored.
     */
    public final boolean shouldMonitor(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            String t = type.toLowerCase(Locale.ROOT);
            return !t.contains("banner") && !t.contains("icon") && !t.contains("minivideo");
        }
    }

    // Reports a warning when more than 100 loads happen within one minute.
    public void monitorReport(String type) {
        if (this.shouldMonitor(type)) {
            Log.i("ad_monitor", MessageBuilder.newBuilderFrom("monitorReport   loadCounts = ").append(this.loadCounts).append(" , loadStartTime = ").append(this.loadStartTime).toString());
            long time = Utils.getElapsedRealtime();
            // A negative difference means the elapsed clock is below the stored start, so the
            // window restarts instead of counting on. Since loadStartTime starts at 0, the first
            // call after more than 60000 ms of uptime also opens a fresh window.
            if (time - this.loadStartTime > 60000L || time - this.loadStartTime < 0L) {
                this.loadStartTime = Utils.getElapsedRealtime();
                this.loadCounts = 0;
            }

            ++this.loadCounts;
            // With a window opened at t=5000 ms, the 101st call before t=65000 pushes the count to
            // 101, resets the window and fires one warning, and counting then starts again from
            // zero.
            if (this.loadCounts > 100) {
                this.loadStartTime = Utils.getElapsedRealtime();
                this.loadCounts = 0;
                this.reportEvent("ad_monitor_report_warn", (Map)null);
                Log.e("ad_monitor", "reportWarn ");
            }

        }
    }
}

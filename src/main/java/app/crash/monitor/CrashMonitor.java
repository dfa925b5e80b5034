package app.crash.monitor;

import android.content.Context;

import com.apm.insight.CrashType;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.crash.CrashEnv;
import app.crash.entity.CrashData;
import app.crash.event.CrashEvent;
import app.crash.event.CrashEventResult;
import app.crash.monitor.collector.ActivityTracker;
import app.crash.monitor.collector.AnrCrashCollector;
import app.crash.monitor.collector.BatteryTracker;
import app.crash.monitor.collector.BlockCrashCollector;
import app.crash.monitor.collector.CrashCollector;
import app.crash.monitor.collector.CustomJavaCrashCollector;
import app.crash.monitor.collector.DartCrashCollector;
import app.crash.monitor.collector.EnsureCrashCollector;
import app.crash.monitor.collector.LaunchCrashCollector;
import app.crash.monitor.collector.NativeCrashCollector;
import app.crash.process.ProcessNameResolver;
import app.sync.fetch.CrashStore;
import app.sync.fetch.ReportDispatcher;

import org.json.JSONArray;

/** The crash monitor of one process: its context, where it prints, and a collector per crash type. */
public class CrashMonitor {
    public final Context context;
    public final LogPrinter printer;
    /** Gives the app parameters that reports carry (an AppLogParamsProvider once an initializer is made). */
    public Object paramsProvider;
    private Map<CrashType, CrashCollector> collectors;

    public CrashMonitor(Context context, LogPrinter printer) {
        this.context = context;
        this.printer = printer;
    }

    public static CrashMonitor getInstance() {
        return CrashEnv.getCrashMonitor();
    }

    /** The collector of a crash type, or null for a type that has none. */
    public synchronized CrashCollector getCollector(CrashType type) {
        if (collectors == null) {
            Context ctx = context != null ? context : CrashEnv.appContext;
            ActivityTracker activities = ActivityTracker.getInstance();
            BatteryTracker battery = ctx == null ? null : new BatteryTracker(ctx);
            collectors = new EnumMap<>(CrashType.class);
            collectors.put(CrashType.LAUNCH, new LaunchCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.CUSTOM_JAVA, new CustomJavaCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.JAVA, collectors.get(CrashType.CUSTOM_JAVA));
            collectors.put(CrashType.NATIVE, new NativeCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.ANR, new AnrCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.BLOCK, new BlockCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.ENSURE, new EnsureCrashCollector(ctx, activities, battery));
            collectors.put(CrashType.DART, new DartCrashCollector(ctx, activities, battery));
        }
        return type == null ? null : collectors.get(type);
    }

    /**
     * Fills an event of the given type through its collector. Events of a main-process-only type
     * are left as they are in other processes.
     */
    public CrashEventResult report(CrashType type, CrashEvent event) {
        if (!(event instanceof CrashData)) {
            return null;
        }
        CrashData data = (CrashData) event;
        CrashCollector collector = getCollector(type);
        if (collector == null) {
            data.put("event_type", type.getName());
            return data;
        }
        if (collector.isMainProcessOnly() && !isMainProcess()) {
            return data;
        }
        try {
            collector.collect(data);
        } catch (Throwable e) {
            printer.print("collect failed: " + e);
        }
        data.put("event_type", type.getName());
        return data;
    }

    /** Whether the app parameters still lack the device id, so the config poll goes on. */
    public static boolean shouldRetry(Map<String, Object> config) {
        Object did = config.get("device_id");
        return did == null || String.valueOf(did).isEmpty();
    }

    /**
     * Stores the events as one batch and uploads it. Returns the stored batch when the upload
     * succeeded, so the caller removes it from the store; null when it failed and the batch stays
     * stored.
     */
    public CrashEventResult reportAll(List<CrashEventResult> events, String url) {
        if (events == null || events.isEmpty()) {
            return null;
        }
        CrashEventResult batch = new CrashEventResult();
        JSONArray data = new JSONArray();
        for (CrashEventResult event : events) {
            data.put(event.params);
        }
        batch.put("data", data);
        batch.put("event_type", events.get(0).params.optString("event_type"));
        CrashStore.getInstance().save(batch);
        return ReportDispatcher.post(url, batch) ? batch : null;
    }

    private boolean isMainProcess() {
        Context ctx = context != null ? context : CrashEnv.appContext;
        return ctx == null || ctx.getPackageName().equals(ProcessNameResolver.resolve(ctx));
    }
}

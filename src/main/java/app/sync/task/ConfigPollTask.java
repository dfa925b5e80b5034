/*
 * Polls the crash monitor's params provider for the full config and passes it to
 * AppInfoProvider.updateConfig together with the registry's extra info. A failed read, or a config
 * that CrashMonitor.shouldRetry flags, reposts the same task after intervalMillis. scheduleRefresh
 * posts refreshRunnable after 100 ms. That runnable removes its own queued copies from the worker
 * handler and then posts a new poll task at once, with a 30 s retry interval.
 */
package app.sync.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import app.crash.CrashEnv;
import app.crash.sync.core.AppRegistry;
import app.crash.sync.monitor.AppInfoProvider;
import app.crash.sync.monitor.AppLogParamsProvider;
import app.crash.monitor.CrashMonitor;
import app.crash.monitor.MonitorHandler;
import app.crash.monitor.WorkerThread;

public class ConfigPollTask extends PeriodicTask {

    public ConfigPollTask(Handler handler, long initialDelay, long intervalMillis, Context context) {
        super(handler, initialDelay, intervalMillis);
    }

    // 读取配置信息
    @Override
    public void run() {
        // A failed read schedules another attempt; a null config that was read still goes to
        // updateConfig below.
        Map<String, Object> config = null;
        try {
            // The cast assumes paramsProvider is an AppLogParamsProvider; a failed cast or a null
            // monitor lands in the catch and is retried.
            config = ((AppLogParamsProvider) CrashEnv.getCrashMonitor().paramsProvider).getAllConfig();
        } catch (Throwable e) {
            // An interval of zero or less reposts the task immediately instead of after a delay.
            if (intervalMillis > 0) {
                handler.postDelayed(this, intervalMillis);
            } else {
                handler.post(this);
            }
            return;
        }
        try {
            // A null config skips the shouldRetry check and is applied as-is.
            if (config == null || !CrashMonitor.shouldRetry(config)) {
                AppInfoProvider.getInstance().updateConfig(config, AppRegistry.getExtraInfo());
            } else {
                if (intervalMillis > 0) {
                    handler.postDelayed(this, intervalMillis);
                } else {
                    handler.post(this);
                }
                return;
            }
        } catch (Throwable e) {
        }
    }

    public static Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops refreshRunnable posts still queued on the worker handler, so repeated
            // scheduleRefresh calls close together start fewer poll tasks.
            MonitorHandler.getWorker().handler.removeCallbacks(this);
            WorkerThread worker = MonitorHandler.getWorker();
            ConfigPollTask pollTask = new ConfigPollTask(MonitorHandler.getWorker()
                    .handler, 0, 30 * 1000, CrashEnv.appContext);
            Message message = Message.obtain(worker.handler, pollTask);
            long delayMillis = 0;
            worker.postDelayed(message, delayMillis);
        }
    };

    public static void scheduleRefresh() {
        WorkerThread worker = MonitorHandler.getWorker();
        Runnable runnable = refreshRunnable;
        long delayMillis = 100;
        Message message = Message.obtain(worker.handler, runnable);
        worker.postDelayed(message, delayMillis);
    }
}

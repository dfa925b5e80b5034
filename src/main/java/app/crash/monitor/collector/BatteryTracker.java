/*
 * Keeps the latest battery percentage in batteryPercent. The constructor posts receiver
 * registration to the monitor worker thread with zero delay, so registration runs there rather
 * than on the calling thread, and a failure is reported instead of thrown. The receiver then
 * overwrites the field on each battery-changed broadcast.
 */
package app.crash.monitor.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Message;

import app.crash.CoreExceptionReporter;
import app.crash.monitor.WorkerThread;
import app.crash.monitor.MonitorHandler;

public class BatteryTracker {
    public BatteryTracker(final Context context) {
        final WorkerThread monitorExecutor = MonitorHandler.getWorker();
        monitorExecutor.postDelayed(Message.obtain(monitorExecutor.handler, new Runnable() {
            @Override
            public void run() {
                try {
                    context.registerReceiver(new BatteryReceiver(),
                            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                } catch (Throwable e) {
                    CoreExceptionReporter.report(e, "NPTH_CATCH");
                }
            }
        }), 0);
    }

    /**
     * Stays 0 until the first broadcast is received.
     */
    public int batteryPercent;

    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // For example, level 45 with scale 50 gives 4500 / 50 = 90, and level 2 with
                    // scale 3 gives 66.67, truncated to 66. A missing level defaults to 0 and a
                    // missing scale to 100.
                    batteryPercent = (int) (level * 100F / scale);
                }
            } catch (Throwable e) {
            }
        }
    }
}

/*
 * Tracks whether the device is charging over USB. A BroadcastReceiver reads the battery status and
 * plug type from each intent it receives and updates the shared charging flag. The single instance
 * is created when Holder is first accessed, and JVM class initialization makes that happen once.
 */
package app.net.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class ChargingMonitor {
    public BroadcastReceiver chargeReceiver;
    public boolean charging = false;


    private ChargingMonitor() {
        chargeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent bat) {
                int status = bat.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                if (isCharging) {
                    int plugged = bat.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    // For example, status FULL with an AC plug yields false; missing extras read
                    // as -1 and also yield false.
                    charging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
                } else {
                    charging = false;
                }

            }
        };

    }

    public static class Holder {
        public static final ChargingMonitor instance = new ChargingMonitor();
    }


}

/*
 * Holds counters and maps of network errors, and on triggerTnc notifies the listener and then
 * clears them. The first trigger passes true, and every later call passes false.
 */
package lib.network.tnc.measure.core.strategy;

import java.util.HashMap;

import app.video.core.MeasureHolder;
import app.common.AppContextHolder;

public class NetErrorStrategy extends BaseStrategy {
    /**
     * Starts true and is cleared by triggerTnc, so only the first triggerTnc call reports true.
     */
    public boolean triggerPending = true;
    public int errorCount = 0;
    public HashMap<String, Integer> errorCodeCounts = new HashMap<>();
    public HashMap<String, Integer> errorTypeCounts = new HashMap<>();
    public int errorTotal = 0;
    public HashMap<String, Integer> errorHostCounts = new HashMap<>();
    public HashMap<String, Integer> errorUrlCounts = new HashMap<>();

    public final void resetTncState() {
        AppContextHolder.log("NetErrorStrategy", "resetTNCControlState", "reset data", "", "");
        // When both totals are zero, the maps are left untouched and nothing is cleared.
        if (this.errorCount > 0 || this.errorTotal > 0) {
            this.errorCount = 0;
            this.errorCodeCounts.clear();
            this.errorTypeCounts.clear();
            this.errorTotal = 0;
            this.errorHostCounts.clear();
            this.errorUrlCounts.clear();
        }
    }

    public final void triggerTnc() {
        AppContextHolder.log("NetErrorStrategy", "triggerTNC", "strategy trigger focus: ", this.triggerPending, "");
        // Notifying runs before the reset and before the flag is cleared, so the listener receives
        // the pending value as it stood on entry.
        notifyTrigger(this.triggerPending);
        resetTncState();
        this.triggerPending = false;
    }

    public NetErrorStrategy(MeasureHolder measureHolder) {
        super(measureHolder);
    }
}

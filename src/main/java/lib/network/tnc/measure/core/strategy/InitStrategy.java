/*
 * Fires a single false trigger soon after construction by posting the work to the main looper.
 */
package lib.network.tnc.measure.core.strategy;

import android.os.Handler;
import android.os.Looper;

import app.video.core.MeasureHolder;
import app.common.AppContextHolder;

public class InitStrategy extends BaseStrategy {
    public InitStrategy(MeasureHolder measureHolder) {
        super(measureHolder);
        // Posting defers the trigger to a later main-thread turn, so a probe listener assigned
        // right after construction still receives it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppContextHolder.log("InitializeStrategy", "InitializeHandler", "strategy trigger ", "", "");
                InitStrategy.this.notifyTrigger(false);
            }
        });
    }
}

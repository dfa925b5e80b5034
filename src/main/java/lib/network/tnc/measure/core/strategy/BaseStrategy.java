/*
 * Base class for the trigger strategies: each subclass decides when to fire, and notifyTrigger
 * passes a boolean on to the probe listener that is assigned from outside.
 */
package lib.network.tnc.measure.core.strategy;

import app.video.core.MeasureHolder;
import app.sdk.core.internal.net.callback.ResultListener;

public abstract class BaseStrategy {
    public MeasureHolder host;
    public ResultListener probe;

    public BaseStrategy(MeasureHolder measureHolder) {
        this.host = measureHolder;
    }

    /**
     * Does nothing while probe is unset, so any trigger fired before a listener is attached is
     * dropped.
     */
    public void notifyTrigger(boolean z) {
        ResultListener resultListener = this.probe;
        if (resultListener != null) {
            resultListener.onResult(z);
        }
    }
}

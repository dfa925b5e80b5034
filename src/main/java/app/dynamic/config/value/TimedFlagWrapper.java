package app.dynamic.config.value;

import event.bus.PendingEvent;
import app.dynamic.config.model.AdInstance;

/**
 * 带值包装器
 */
public class TimedFlagWrapper extends PendingEvent {
    public AdInstance value;

    /**
     * This form leaves value null; the other constructor sets it.
     */
    public TimedFlagWrapper() {
    }

    public TimedFlagWrapper(AdInstance instance) {
        this.value = instance;
    }
}

package app.dynamic.config.value;

import event.bus.PendingEvent;
import app.dynamic.config.model.AdInstance;

/**
 * 双值配置事件
 */
public class PairValue extends PendingEvent {
    /**
     * No constructor sets these, so either may stay null.
     */
    public AdInstance first;
    public AdInstance second;
}

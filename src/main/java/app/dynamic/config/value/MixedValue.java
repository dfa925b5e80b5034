/*
 * Pending event carrying a flag, an integer count and a timestamp.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 混合值配置事件
 */
public class MixedValue extends PendingEvent {
    public boolean flag;
    public int count;
    public long timestamp;
}

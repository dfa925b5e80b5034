/*
 * Pending event pairing a boolean flag with a long timestamp.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 带时间戳的配置事件
 */
public class TimedFlagValue extends PendingEvent {
    public boolean flag;
    public long timestamp;
}

/*
 * Pending event pairing an enabled flag with an integer count.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 带整数标志的配置事件
 */
public class IntFlagValue extends PendingEvent {
    public boolean enabled;
    public int count;
}

/*
 * Pending event carrying one string value, null until assigned.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 带字符串值的配置事件
 */
public final class StringValue extends PendingEvent {
    public String value;
}

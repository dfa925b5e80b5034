/*
 * Pending event carrying one float value, zero until assigned.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 浮点数配置事件
 */
public final class FloatValue extends PendingEvent {
    public float value;
}

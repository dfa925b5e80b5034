/*
 * Pending event carrying one integer, given at construction and publicly writable after.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 带整数值的配置事件
 */
public class IntValue extends PendingEvent {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}

package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 空值配置事件
 */
public class NullValue extends PendingEvent {
}

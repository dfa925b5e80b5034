package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 占位值配置事件
 */
public class PlaceholderValue extends PendingEvent {
}

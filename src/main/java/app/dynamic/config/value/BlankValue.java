package app.dynamic.config.value;

import event.bus.PendingEvent;

/**
 * 空白值配置事件
 */
public class BlankValue extends PendingEvent {
}

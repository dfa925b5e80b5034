/*
 * Pending event wrapping one FeedItem, settable through its constructor or directly.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;
import app.news.model.FeedItem;

/**
 * 带值包装器
 */
public class TimedFlagWrapper extends PendingEvent {
    public FeedItem value;

    /**
     * Leaves value null until it is assigned.
     */
    public TimedFlagWrapper() {
    }

    public TimedFlagWrapper(FeedItem instance) {
        this.value = instance;
    }
}

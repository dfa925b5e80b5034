/*
 * Pending event carrying a single FeedItem payload, set after construction.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;
import app.news.model.FeedItem;

/**
 * 标志包装器
 */
public final class FlagWrapper extends PendingEvent {
    public FeedItem value;
}

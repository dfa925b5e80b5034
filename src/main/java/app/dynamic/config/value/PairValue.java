/*
 * Pending event carrying two FeedItem references, both null until assigned.
 */
package app.dynamic.config.value;

import event.bus.PendingEvent;
import app.news.model.FeedItem;

/**
 * 双值配置事件
 */
public class PairValue extends PendingEvent {
    public FeedItem first;
    public FeedItem second;
}

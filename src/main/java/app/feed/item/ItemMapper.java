/*
 * Turns an arbitrary object into a FeedItem for display.
 */
package app.feed.item;

public interface ItemMapper {
    FeedItem map(Object item);
}

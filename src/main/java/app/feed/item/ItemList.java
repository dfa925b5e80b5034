/*
 * Keeps its own copy of the given items, using an empty list for null input.
 */
package app.feed.item;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public final List<FeedItem> items;

    public ItemList(List<? extends FeedItem> items) {
        if (items == null) {
            this.items = new ArrayList<>();
            return;
        }
        this.items = new ArrayList<>(items);
    }
}

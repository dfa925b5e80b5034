/*
 * Plain holder pairing a name with a FeedItem; both fields start null.
 */
package app.ad.widget.card;

import app.news.model.FeedItem;

public class WeightedList {

    public String name;
    public FeedItem item;

    public WeightedList() {

    }

}

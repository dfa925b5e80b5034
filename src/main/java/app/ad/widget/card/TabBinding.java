package app.ad.widget.card;

import app.news.model.FeedItem;

/**
 * Binds one ad request to the list row that asked for it.
 */
public class TabBinding {

    public int index;
    public String adId;
    public String slotId;
    public String source;
    /** The bid an express ad is loaded by. */
    public String bid;
    public FeedItem item;
}

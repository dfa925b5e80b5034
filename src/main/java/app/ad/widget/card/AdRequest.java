package app.ad.widget.card;

import app.news.model.FeedItem;

/**
 * One ad asked for by code id, for the feed item it goes with.
 */
public class AdRequest {

    public String codeId;
    public FeedItem feedItem;
}

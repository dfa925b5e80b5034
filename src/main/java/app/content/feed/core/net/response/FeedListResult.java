/*
 * Feed list reply with FeedItem data, the raw items array and a hasMore flag that starts true.
 */
package app.content.feed.core.net.response;

import java.util.ArrayList;
import java.util.List;

import app.news.model.FeedItem;

import org.json.JSONArray;

public class FeedListResult extends ApiResponse<List<FeedItem>> {

    public JSONArray items;
    public boolean hasMore = true;

    /**
     * Never returns null: a missing list yields a new empty ArrayList, which is not stored back
     * into data.
     */
    public List<FeedItem> getData() {
        List<FeedItem> data = this.data;
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }
}

/*
 * Plain mutable holder for a list of feed items with a total, extras and several string and int
 * fields; hasComments is true only for a non-null, non-empty list.
 */
package app.draw.comment;

import java.util.List;
import java.util.Map;

import app.news.model.FeedItem;

public class CommentListData {
    public int total;
    public List<FeedItem> comments;
    public Map<String, Object> extras;
    public String cursor;
    public String lastId;
    public int position;
    public String content;
    public String userId;

    /** True when the data carries at least one item. */
    public boolean hasComments() {
        return comments != null && !comments.isEmpty();
    }
}

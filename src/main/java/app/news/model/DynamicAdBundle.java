/*
 * Plain holder that groups six related objects for one ad together with an expiry time.
 */
package app.news.model;

public class DynamicAdBundle {
    public FeedStats sourceInfo;
    public VideoStats codeInfo;
    public ExecutorDelegate renderInfo;
    public FeedPage extraInfo;
    public LayoutConfig slotInfo;
    public MediaHolder templateInfo;
    public long expireTime;
}

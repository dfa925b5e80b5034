/*
 * Asks the host's news listener which feed items to drop, then removes them from the adapter on
 * the UI thread. The listener receives the candidate list and returns group ids. Each id is
 * matched against the FeedItem entries in the adapter; the first match is removed and a feed_load
 * event is sent with its category and group id. run calls the listener directly, and only the
 * adapter edits are posted through host.uiHandler.
 */
package app.dp.news.item;

import java.util.List;
import java.util.Map;

import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;
import sdk.app.core.internal.lib.thread.PriorityRunnable;

public class NewsFilterTask extends PriorityRunnable {
    public final NewsOneTabFragment host;
    public final List filteredItems;

    public NewsFilterTask(NewsOneTabFragment host, List filteredItems) {
        this.host = host;
        this.filteredItems = filteredItems;
    }

    @Override
    public void run() {
        final List result = host.newsParams.mListener.onDPNewsFilter(filteredItems);
        // A null or empty result posts nothing, so the feed stays unchanged.
        if (result != null && !result.isEmpty()) {
            host.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<Object> items = host.adapter.items;
                    // The result is cast unchecked to List<Long>, so an element of any other type
                    // throws ClassCastException inside the posted runnable.
                    for (Long groupId : (List<Long>) result) {
                        for (Object item : items) {
                            if (item instanceof FeedItem) {
                                FeedItem feedItem = (FeedItem) item;
                                if (feedItem.groupId == groupId.longValue()) {
                                    host.adapter.removeItem(item);
                                    FeedLoadReporter dataModel = host.newsDataModel;
                                    long id = feedItem.groupId;
                                    String scene = host.newsParams.mScene;
                                    String category = dataModel.category;
                                    Map<String, Object> commonParams = dataModel.extras;
                                    OpenNewsEvent event = new OpenNewsEvent(category, "feed_load", scene, commonParams);
                                    event.putString("category_name", dataModel.category);
                                    event.putLong("group_id", id);
                                    event.send();
                                    // Stops scanning after the first match, so each returned id
                                    // removes at most one item and the loop does not continue over
                                    // the list after removeItem.
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}

/*
 * Builds and sends one feed_load event for a category, with extras fixed at construction; static
 * helpers turn a category into the click type that becomes the event's enter_from value.
 */
package app.dp.news.item;

import java.util.Map;

import app.event.open.OpenNewsEvent;

public class FeedLoadReporter {

    public String category;
    public Map<String, Object> extras;

    public FeedLoadReporter(String category, Map<String, Object> extras) {
        this.category = category;
        this.extras = extras;
    }

    public static String getEnterFrom(String category) {
        return getClickType(category, false);
    }

    public static String getClickType(String category, boolean isRelate) {
        // A related click takes precedence over category; otherwise only the exact "__all__"
        // category gives click_headline, and any other value, null included, gives click_category.
        return isRelate ? "click_related" : ("__all__".equals(category) ? "click_headline" : "click_category");
    }

    public void reportFeedLoad(long enterTs, int isLoadMore, int theSize, int isPreLoad, String clickType) {
        OpenNewsEvent event = new OpenNewsEvent(category, "feed_load", clickType, extras);
        event.putString("category_name", category);

        event.putString("enter_from", getEnterFrom(category));
        event.putLong("cost_time", enterTs);
        event.putLong("action_type", isLoadMore);
        event.putInt("page_type", theSize);
        event.putInt("status", isPreLoad);
        event.report();
    }
}

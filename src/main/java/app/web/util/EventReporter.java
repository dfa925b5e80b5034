/*
 * Sends one stay_page event per ReportEvent through a single shared instance. The event starts
 * from the report's group id, page name and params, then gains its type and duration. It also
 * gains group_id and url when the feed item or web view info is present. A null report sends
 * nothing.
 */
package app.web.util;

import java.util.Map;

import app.common.WebViewInfo;
import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;

/** Reports how long a web panel (the comment page) stayed open. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void send(ReportEvent event) {
        if (event == null) {
            return;
        }
        OpenNewsEvent e = new OpenNewsEvent(event.groupId, "stay_page", event.pageName, event.params);
        e.putInt("type", event.type);
        e.putLong("duration", event.duration);
        if (event.feedItem != null) {
            e.putLong("group_id", event.feedItem.groupId);
        }
        if (event.webViewInfo != null) {
            e.putString("url", event.webViewInfo.url);
        }
        e.send();
    }

    public static class ReportEvent {
        public int type;
        public Map<String, Object> params;
        public String pageName;
        public long duration;
        public WebViewInfo webViewInfo;
        public String groupId;
        public int bgColor;
        public FeedItem feedItem;
    }
}

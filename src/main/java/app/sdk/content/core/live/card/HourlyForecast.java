package app.sdk.content.core.live.card;

import java.util.HashSet;
import java.util.Set;

import app.dp.livecard.ui.LiveCardMarker;
import app.news.model.FeedItem;

/**
 * The live card list's ad-dialog record: the feed entries whose ad dialog the reader acted on.
 */
public class HourlyForecast {
    public final Set<FeedItem> adCache = new HashSet<>();

    /** The marker the list's ad rows report to; it reaches its record through outer. */
    public class ClickHandler implements LiveCardMarker {
        public final HourlyForecast outer = HourlyForecast.this;
    }
}

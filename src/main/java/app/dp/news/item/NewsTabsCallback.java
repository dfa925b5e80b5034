package app.dp.news.item;

import java.util.List;

import app.net.holder.Payload;

/**
 * Receives the result of a channel load. The list is raw, so elements are not type-checked.
 */
public interface NewsTabsCallback extends Payload {

    void onChannelsLoaded(boolean success, List channels);
}

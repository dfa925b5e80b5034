/*
 * Payload that receives each loaded page, or null items on failure, with the refresh flag.
 */
package app.dp.livecard.ui;

import java.util.List;

import app.net.holder.Payload;

public interface LiveCardDataCallback extends Payload {
    void onDataLoaded(boolean isRefresh, List items);
}

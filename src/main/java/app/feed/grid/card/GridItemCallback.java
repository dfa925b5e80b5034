/*
 * Payload that also receives a page of grid items, with refresh and cache flags.
 */
package app.feed.grid.card;

import java.util.List;

import app.net.holder.Payload;

public interface GridItemCallback extends Payload {
    void refresh2(int page, boolean isRefresh, boolean isCache, List items);
}

/*
 * Declares the list operations a draw feed exposes on top of Payload: item lookup by position,
 * refresh and load toggles, bulk insertion, and the last refresh time and current position.
 */
package app.draw.comment;

import java.util.List;

import app.net.holder.Payload;

public interface DrawItemList extends Payload {

    Object getItem(int position);

    void setRefreshEnabled(boolean enabled);

    void setLoadEnabled(boolean enabled);

    void insertItems(int position, boolean replace, boolean fromRefresh, List<Object> list);

    long getLastRefreshTime();

    int getCurrentPosition();

}

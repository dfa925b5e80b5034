/*
 * Reply envelope whose data payload is a list of ListItem entries.
 */
package app.content.feed.core.net.response;

import java.util.List;

import app.content.feed.core.net.model.ListItem;

public class ListDataResult extends ApiResponse<List<ListItem>> {
}

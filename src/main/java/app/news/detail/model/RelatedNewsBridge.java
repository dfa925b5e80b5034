/*
 * Player marker holding a reference to the detail video fragment; it declares no methods of its
 * own.
 */
package app.news.detail.model;

import app.player.control.PlayerMarker;

public class RelatedNewsBridge implements PlayerMarker {
    public final NewsDetailVideoFragment viewHolder;

    public RelatedNewsBridge(NewsDetailVideoFragment holder) {
        this.viewHolder = holder;
    }
}

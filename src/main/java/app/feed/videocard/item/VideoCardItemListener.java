/*
 * Handles taps on video card list items for adapter `b`. A `FeedItem` tap opens the draw player
 * with cards collected around the tapped item, records its index and reports its `group_id` to the
 * card listener. A `Badge` tap opens the player with no card list. Long presses are never
 * consumed.
 */
package app.feed.videocard.item;

import android.view.View;

import dynamic.feed.adapter.ItemViewHolder;
import app.news.model.Badge;
import app.news.model.FeedItem;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.ae.b;
import com.bytedance.sdk.dp.proguard.adapter.a_2;

import java.util.HashMap;

public class VideoCardItemListener implements a_2.OOO0 {

    public final b adapter;

    public VideoCardItemListener(b adapter) {
        this.adapter = adapter;
    }

    @Override
    public void oO0OOOo0(View view, Object object, ItemViewHolder holder, int pos) {
        if (holder == null) {
            return;
        }
        if (object instanceof FeedItem) {
            FeedItem clicked = (FeedItem) object;
            // The start index is pos minus one, capped at 15: pos 3 gives 2 and pos 40 gives 15.
            b.openDrawPlay(adapter, b.collectCardsFrom(adapter, clicked), Math.min(pos - 1, 15));
            // `indexOf` yields -1 if the tapped item is no longer in `items`.
            adapter.currentIndex = adapter.items.indexOf(clicked);
            DPWidgetVideoCardParams cardParams = adapter.cardParams;
            if (cardParams != null && cardParams.mListener != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", clicked.groupId);
                adapter.cardParams.mListener.onDPItemClick(map);
            }
        } else if (object instanceof Badge) {
            b.openDrawPlay(adapter, null, Math.min(pos - 1, 15));
        }
    }

    @Override
    public boolean OOO0(View view, Object object, ItemViewHolder holder, int pos) {
        // Returning false leaves the long press to other handlers.
        return false;
    }
}

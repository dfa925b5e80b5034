/*
 * When the holder is of ringtone type, a tap on the ringtone label reports a click event and then
 * opens the item's slot route in DPBrowserActivity.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.act.DPBrowserActivity;

import java.util.Map;
import java.util.Objects;

import app.event.open.OpenNewsEvent;
import app.news.model.DynamicSlotInfo;
import app.news.model.FeedItem;

public class RingtoneLabelClickListener implements View.OnClickListener {
    public final SeekBarController holder;

    public RingtoneLabelClickListener(SeekBarController holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRingtoneType()) {
            Descriptor tracker = holder.descriptor;
            FeedItem item = holder.item;
            // requireNonNull throws a NullPointerException when the descriptor is null. A null
            // item only skips the event.
            Objects.requireNonNull(tracker);
            if (item != null) {
                String name = tracker.kind;
                String suffix = tracker.name;
                Map<String, Object> attrs = tracker.attributes;
                // The event is built from the descriptor's kind, name and attributes, then filled
                // with the item's category, group id, item id and group source.
                OpenNewsEvent event = new OpenNewsEvent(name, "ringtong_label_click", suffix, attrs);
                String category = item.category;
                event.putString("category_server", category);
                long groupId = item.groupId;
                event.putLong("group_id", groupId);
                long itemId = item.itemId;
                event.putLong("item_id", itemId);
                int source = item.groupSource;
                event.putInt("group_source", source);
                event.report();
            }
        }

        if (holder.isRingtoneType()) {
            // This block reads holder.item without a null check, so a ringtone-type holder needs a
            // non-null item here.
            DynamicSlotInfo slotPayload = holder.item.slotInfo;
            // With no slot info the browser is not opened, but the event above has already been
            // sent.
            if (slotPayload != null) {
                String route = slotPayload.slotExtra;
                DPBrowserActivity.start(route);
            }
        }
    }
}

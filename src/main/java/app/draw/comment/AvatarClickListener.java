/*
 * Handles a tap on an author avatar. When the holder is of ringtone type it first reports a
 * ringtone icon click. It then opens the author page, passes a group id and category name to an
 * outside avatar listener when one is set, and finally reports an avatar click event. Apart from
 * the opened item, every value is read from the shared holder at the moment of the click.
 */
package app.draw.comment;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.event.open.OpenNewsEvent;
import app.report.ReportHelper;
import app.news.model.FeedItem;
import app.util.message.MessageBuilder;

/**
 * 头像点击打开作者个人页面
 */
public class AvatarClickListener implements View.OnClickListener {

    public final SeekBarController holder;
    public final FeedItem item;

    public AvatarClickListener(SeekBarController holder, FeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The ringtone event comes on top of the normal flow below, not in place of it, and is
        // sent only when the holder currently has an item.
        if(holder.isRingtoneType()) {
            Descriptor tracker = holder.descriptor;
            FeedItem feedItem = holder.item;
            if (feedItem != null) {
                OpenNewsEvent event = new OpenNewsEvent(tracker.name, "ringtone_icon_click", tracker.kind, tracker.attributes);
                event.putString("category_server", feedItem.category);
                event.putLong("group_id", feedItem.groupId);
                event.putLong("item_id", feedItem.itemId);
                event.putInt("group_source", feedItem.groupSource);
                event.send();
            }
        }
        // Opens the page for the item given to the constructor, while the events and the callback
        // read holder.item at click time.
        SeekBarController.openAuthorPage(holder, view, item);
        // The outside callback runs only when the draw params, their listener and the holder item
        // all exist, and the map is logged after the call.
        if(holder.drawParams != null && holder.drawParams.mListener != null && holder.item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", holder.item.groupId);
            map.put("category_name", ReportHelper.getCategoryName(holder.drawType, holder.sourceType));
            holder.drawParams.mListener.onDPClickAvatar(map);
            MessageBuilder.logMapError((java.util.HashMap) map, new StringBuilder().append("onDPClickAvatar: map = "), "DrawHolder", null);
        }
        Descriptor tracker = holder.descriptor;
        FeedItem feedItem = holder.item;
        int drawType = holder.drawType;
        int sourceType = holder.sourceType;
        if (feedItem != null) {
            // The category, enter-from and list-entrance strings all come from the same drawType
            // and sourceType pair, so this event matches the map sent above.
            String categoryName = ReportHelper.getCategoryName(drawType, sourceType);
            String enterFrom = ReportHelper.getEnterFrom(feedItem, drawType, sourceType);
            String listEntrance = ReportHelper.getListEntrance(drawType, sourceType);
            OpenNewsEvent event = new OpenNewsEvent(tracker.name, "rt_click_avatar", tracker.kind, tracker.attributes);
            event.putString("category_server", feedItem.category);
            event.putLong("group_id", feedItem.groupId);
            event.putLong("item_id", feedItem.itemId);
            event.putInt("group_source", feedItem.groupSource);
            event.putString("enter_from", enterFrom);
            event.putString("category_name", categoryName);
            event.putString("position", "detail");
            event.putString("list_entrance", listEntrance);
            event.putString("scene_type", ReportHelper.getSceneType(drawType));
            event.putString("component_type", ReportHelper.getComponentType(drawType));
            event.send();
        }
    }
}

/*
 * Handles a tap on the author name in a SeekBarController by running four steps in order. It sends
 * a username event if the holder is of ringtone type, opens the author page, sends an
 * onDPClickAuthorName message to the drawParams listener, and reports an rt_click_avatar_id event.
 * The item given to the constructor is used only to open the author page. Every report reads
 * holder.item instead, so the two may differ.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;
import app.report.ReportHelper;
import app.util.message.MessageBuilder;

public class UsernameClickListener implements View.OnClickListener {
    public final FeedItem item;
    public final SeekBarController holder;

    public UsernameClickListener(SeekBarController holder, FeedItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRingtoneType()) {
            Descriptor tracker = holder.descriptor;
            FeedItem item = holder.item;
            // The descriptor must be non-null, or requireNonNull throws before the author page
            // opens. A null holder.item only skips this event.
            Objects.requireNonNull(tracker);
            if (item != null) {
                String name = tracker.kind;
                String suffix = tracker.name;
                Map<String, Object> attrs = tracker.attributes;
                OpenNewsEvent event = new OpenNewsEvent(name, "ringtonge_username_click", suffix, attrs);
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

        // The author page opens whether or not either event is sent, and it uses the constructor's
        // item.
        SeekBarController.openAuthorPage(holder, v, item);
        DPWidgetDrawParams params = holder.drawParams;
        // The drawParams, its listener and the current item must all be set, or no message is
        // built.
        if (params != null && params.mListener != null && holder.item != null) {
            HashMap<String, Object> message = new HashMap<>();
            long groupId = holder.item.groupId;
            message.put("group_id", groupId);
            // The category name is derived from drawType and sourceType, the same pair that feeds
            // the avatar event below.
            String name = ReportHelper.getCategoryName(holder.drawType, holder.sourceType);
            message.put("category_name", name);
            holder.drawParams.mListener.onDPClickAuthorName(message);
            // The finished message map is passed to the logger with a fixed prefix under the
            // DrawHolder tag.
            MessageBuilder.logMapError(message, new StringBuilder().append("onDPClickAuthorName map = "),
                    "DrawHolder", null);
        }

        Descriptor tracker = holder.descriptor;
        FeedItem item = holder.item;
        int type = holder.drawType;
        int flags = holder.sourceType;
        // This check runs for every holder, not only ringtone-type ones, so each click needs a
        // non-null descriptor.
        Objects.requireNonNull(tracker);
        // The avatar event always reports position "detail". Its enter_from, category_name,
        // list_entrance, scene_type and component_type come from ReportHelper using drawType and,
        // for most of them, sourceType.
        if (item != null) {
            String section = ReportHelper.getCategoryName(type, flags);
            String origin = ReportHelper.getEnterFrom(item, type, flags);
            String source = ReportHelper.getListEntrance(type, flags);
            String kind = tracker.kind;
            String suffix = tracker.name;
            Map<String, Object> attrs = tracker.attributes;
            OpenNewsEvent event = new OpenNewsEvent(kind, "rt_click_avatar_id", suffix, attrs);
            String category = item.category;
            event.putString("category_server", category);
            long groupId = item.groupId;
            event.putLong("group_id", groupId);
            long itemId = item.itemId;
            event.putLong("item_id", itemId);
            int groupSource = item.groupSource;
            event.putInt("group_source", groupSource);
            event.putString("enter_from", origin);
            event.putString("category_name", section);
            event.putString("position", "detail");
            event.putString("list_entrance", source);
            String sceneType = ReportHelper.getSceneType(type);
            event.putString("scene_type", sceneType);
            String componentType = ReportHelper.getComponentType(type);
            event.putString("component_type", componentType);
            event.report();
        }
    }
}

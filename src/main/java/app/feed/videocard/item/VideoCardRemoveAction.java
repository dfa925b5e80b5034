/*
 * Acts on the dislike dialog of an ad card at a fixed list position. Only the action event does
 * anything: it reaches the owning adapter listener through the controller's callback. It then
 * drops the entry at that position from both the adapter and the backing list.
 */
package app.feed.videocard.item;

import app.ad.widget.card.AdCard;
import com.bytedance.sdk.dp.proguard.ae.b;

import java.util.List;

public class VideoCardRemoveAction implements AdCard.DialogListener {
    public final VideoCardAdItem controller;
    public final int position;

    public VideoCardRemoveAction(VideoCardAdItem controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onDialogShow() {
    }

    @Override
    public void onDialogAction(int val, String reason) {
        // A null callback makes the action a no-op.
        VideoCardBlock.Callback2 callback = controller.callback;
        if (callback != null) {
            int pos = position;
            // The callback must be a `b.AdapterListener`; any other type throws
            // `ClassCastException` here.
            b.AdapterListener listener = (b.AdapterListener) callback;
            b owner = listener.owner;
            // 仅在适配器存在且列表非空时移除对应条目
            if (owner.adapter != null) {
                List items = owner.items;
                if (items != null && !items.isEmpty()) {
                    // the adapter is called with the index before the item is removed from items.
                    listener.owner.adapter.removeItem(pos);
                    // This is index removal on a raw `List`, so a stale position past the end
                    // throws.
                    listener.owner.items.remove(pos);
                }
            }
        }
    }

    @Override
    public void onDialogDismiss() {
    }
}

package app.feed.videocard.item;

import app.ad.widget.card.DialogListener;
import com.bytedance.sdk.dp.proguard.videocard.b;

import java.util.List;

public class VideoCardRemoveAction implements DialogListener {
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
        // val and reason are ignored; the removed index is the one captured at construction.
        AppInfoProvider.Callback callback = controller.callback;
        if (callback != null) {
            int pos = position;
            // Any other callback type throws ClassCastException here.
            b.oO0OOOo0 listener = (b.oO0OOOo0) callback;
            b owner = listener.this$0;
            // 仅在适配器存在且列表非空时移除对应条目
            if (owner.oo0OOoOO != null) {
                List items = owner.o0000oO;
                if (items != null && !items.isEmpty()) {
                    // oo0OOoOO is called with the index before the item is removed from o0000oO.
                    listener.this$0.oo0OOoOO.o0ooo000(pos);
                    listener.this$0.o0000oO.remove(pos);
                }
            }
        }
    }

    @Override
    public void onDialogDismiss() {
    }
}

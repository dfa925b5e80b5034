/*
 * Delegate for Stub entries that marks the list header: it returns the header layout id as its
 * item data and binds nothing, so the header carries no per-item content.
 */
package app.feed.videocard.item;

import com.bytedance.sdk.dp.R;

import app.news.model.Stub;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class VideoCardHeaderItem extends ItemViewDelegate {

    @Override
    public Object createItemData() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean matchesItem(Object data, int position) {
        return data instanceof Stub;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position) {

    }
}

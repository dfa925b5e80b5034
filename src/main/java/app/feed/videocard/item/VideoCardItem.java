/*
 * Delegate that sizes and binds FeedItem cards in the video card list. Width and height come from
 * two rules that call each other, keyed by the card type held in index. Binding loads the cover at
 * half those sizes and sets a shortened title.
 */
package app.feed.videocard.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

import java.util.List;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.common.TextUtil;
import app.news.model.FeedItem;
import app.news.model.ItemTags;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class VideoCardItem extends ItemViewDelegate {
    public int index;
    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams cardParams;

    /**
     * For type 3 with a positive height param, the width is derived from that fixed height. Every
     * other case divides the screen width for the current orientation by 2.586207 for type 2 and
     * by 1.5182186 otherwise. On a 1080 px screen that makes type 2 cards 417 px wide and other
     * types 711 px wide.
     */
    public static int computeCardWidth(int i, int param) {
        final float d;
        if (i == 2) {
            d = 2.586207f;
        } else {
            d = 1.5182186f;
        }
        int w;
        if (i == 3 && param > 0) {
            w = (int) (computeCardHeight(i, param) / 1.3562753f);
        } else {
            w = (int) (ScreenUtils2.getWidthForOrientation(AppContextHolder.context) / d);
        }
        return w;
    }

    public static int computeCardHeight(int i, int param) {
        final int h;
        // The recursion ends because width calls back here only in this type-3 branch, which does
        // not call width; otherwise height is 1.3562753 times width, so a 711 px card is 964 px
        // tall.
        if (i == 3 && param > 0) {
            h = ScreenUtils2.dpToPx(param);
        } else {
            h = (int) (1.3562753f * computeCardWidth(i, param));
        }
        return h;
    }

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ttdp_video_card_item, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return view;
        }
        lp.width = computeCardWidth(index, cardParams.mCardHeight);
        lp.height = computeCardHeight(index, cardParams.mCardHeight);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position) {
        if (holder == null || !(data instanceof FeedItem)) {
            return;
        }

        FeedItem item = (FeedItem) data;
        String url = null;
        List<ItemTags> tags = item.tags;
        if (tags != null && !tags.isEmpty()) {
            url = tags.get(0).name;
        }
        holder.loadVideoCover(R.id.ttdp_video_card_item_iv, url, computeCardWidth(index, cardParams.mCardHeight) / 2,
                computeCardHeight(index, cardParams.mCardHeight) / 2);
        holder.setText(R.id.ttdp_video_card_item_tv, TextUtil.ellipsize(item.title, 24));
    }

    @Override
    public boolean matchesItem(Object data, int position) {
        return data instanceof FeedItem;
    }
}

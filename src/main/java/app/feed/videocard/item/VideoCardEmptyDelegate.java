/*
 * Supplies a fixed-size placeholder card view for `Badge` items in the video card list. The two
 * static helpers compute the card size: `computeCardWidth` and `computeCardHeight` only call each
 * other in a one-way order, so they never recurse without end. The fields `position`,
 * `recyclerView` and `cardParams` must be set before `createItemData` runs.
 */
package app.feed.videocard.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;
import app.news.model.Badge;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

public class VideoCardEmptyDelegate extends ItemViewDelegate {

    public int position;
    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams cardParams;

    /**
     * Width is screen width divided by 2.586207 for pos 2, or by 1.5182186 otherwise; for example,
     * on a 1080 px screen pos 2 gives about 417. Only pos 3 with a positive `cardHeight` derives
     * width from height, and that height comes straight from dp.
     */
    public static int computeCardWidth(int pos, int cardHeight) {
        float ratio = pos == 2 ? 2.586207f : 1.5182186f;
        return (int) (pos == 3 && cardHeight > 0 ? computeCardHeight(pos, cardHeight) / 1.3562753f : ScreenUtils2.getWidthForOrientation(AppContextHolder.context) / ratio);
    }

    /**
     * Converts the dp height only for pos 3 with a positive `cardHeight`; otherwise height is
     * width times 1.3562753, so 417 becomes about 565.
     */
    public static int computeCardHeight(int pos, int cardHeight) {
        if (pos == 3 && cardHeight > 0) {
            return ScreenUtils2.dpToPx(cardHeight);
        }
        return (int) (computeCardWidth(pos, cardHeight) * 1.3562753f);
    }

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // `cardParams` is read only when layout params exist, which happens when inflating under a
        // non-null `recyclerView`.
        if (lp != null) {
            lp.width = computeCardWidth(position, cardParams.mCardHeight);
            lp.height = computeCardHeight(position, cardParams.mCardHeight);
            view.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public boolean matchesItem(Object item, int position) {
        // Every `Badge` uses this delegate, whatever its position.
        return item instanceof Badge;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object item, int position) {

    }
}

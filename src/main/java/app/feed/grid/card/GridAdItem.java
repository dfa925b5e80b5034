/*
 * Binds placeholder rows of the grid to the ad card that AdManager returns for tabConfig. Each row
 * is sized like a video tile. The card is opened on the hosting activity with a callback that
 * reports dislikes for that row. The card's view is then moved, centered, into the row's frame.
 * recyclerView must be set before rows are created, because its context and width are read without
 * a null check.
 */
package app.feed.grid.card;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.news.model.Placeholder;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

/**
 * Grid delegate for the ad placeholder rows. It shows the AdManager card for tabConfig inside the item's
 * frame.
 */
public class GridAdItem extends ItemViewDelegate {

    /**
     * The dialog callback reads this host; it may be null, in which case dialog actions are
     * ignored.
     */
    public GridCardFactory.GridHost listener;
    public RecyclerView recyclerView;
    public TabConfig tabConfig;

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(
                R.layout.ttdp_item_grid_ad, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int itemWidth = recyclerView.getWidth();
            if (itemWidth > 0) {
                // Uses the same width as the video tiles so both kinds of tile line up. For
                // example, a 1080px list at 3px per dp gives 537px wide and 867px tall.
                layoutParams.width = RandomRanges.calcItemWidth(itemWidth);
                layoutParams.height = (int) (RandomRanges.calcItemWidth(itemWidth)
                        * 1.6149733F);
            }
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public boolean matchesItem(Object object, int position) {
        return object instanceof Placeholder;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object object, int position) {
        FrameLayout frame = (FrameLayout) holder.findView(R.id.ttdp_grid_item_ad_frame);
        // When there is no card, the frame keeps whatever children it had from an earlier bind.
        AdCard card = AdManager.getInstance().getCard(tabConfig);
        if (card == null) {
            return;
        }

        // The item view's context is tried first, then the list's. If neither is an Activity the
        // card is not opened, but its view is still attached.
        Activity activity = null;
        if (holder.itemView != null && holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        if (activity == null && recyclerView != null &&
                recyclerView.getContext() != null && recyclerView.getContext() instanceof Activity) {
            activity = (Activity) recyclerView.getContext();
        }
        if (activity != null) {
            card.open(activity, new AdLoadCallback(this, position));
        }

        View v = card.getView();
        if (v == null) {
            return;
        }
        // Clearing the frame leaves a recycled row holding only this card's view.
        frame.removeAllViews();
        FrameLayout.LayoutParams lp;
        // The params are copied, or set to wrap-content when missing, so they become FrameLayout
        // params that can carry the centering gravity.
        if (v.getLayoutParams() == null) {
            lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new FrameLayout.LayoutParams(v.getLayoutParams());
        }
        lp.gravity = Gravity.CENTER;
        frame.addView(v, lp);
    }
}

/*
 * Binds a list row that shows an ad card inside a frame of the mixed ad layout. On a bind with no
 * card it asks AdManager to load one for the item's adId, passing a callback that wraps this
 * holder. On later binds it calls refreshAd, which opens the card against the row's Activity and
 * puts the card's view into the frame. onViewRecycled releases and clears the card, so the next
 * bind loads again. itemHolder is saved during bind so that refreshAd can find the frame, which
 * means refreshAd depends on an earlier bindViewHolder.
 */
package app.dp.news.item;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabBinding;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;

public class NewsAdMixHolder extends NewsHolderBase<FeedItem> {
    public AdCard adController;

    public ItemViewHolder itemHolder;

    public NewsAdMixHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        // Releasing and nulling the card sends the next bindViewHolder down the load branch
        // instead of reusing a released card.
        if (adController != null) {
            adController.release();
            adController = null;
        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        // Stored before the null check so that refreshAd can look up views in this row even when
        // the bind returns early.
        itemHolder = holder;
        if (data == null) {
            return;
        }
        if (adController == null) {
            TabBinding tabBinding = new TabBinding();
            tabBinding.adId = data.adId;
            tabBinding.item = data;

            AdManager.getInstance().loadAd(adRequest, tabBinding, new FirstItemCallback(this));
        } else {
            refreshAd();
        }
    }

    public final void refreshAd() {
        if (data == null) {
            return;
        }
        // Returns when no card is loaded yet, or when the card's video controller id differs from
        // this item's id, so a card loaded for another item is not shown in this row.
        if (adController == null || adController.getVideoController().id != data.id) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) itemHolder.findView(R.id.ttdp_news_item_ad_frame_mix);
        RecyclerView.ViewHolder viewHolder = itemHolder;
        AdCard card = adController;
        if (card != null && viewHolder != null) {
            Activity activity = null;
            if (viewHolder.itemView.getContext() instanceof Activity) {
                activity = (Activity) viewHolder.itemView.getContext();
            }
            if (activity != null) {
                card.open(activity, new NewsAdListener(this));
            }
        }
        View view = adController.getView();
        // The view is attached only when it has no parent, because Android's addView throws
        // IllegalStateException for a view that already has one.
        if (view != null && view.getParent() == null) {
            frameLayout.removeAllViews();
            frameLayout.addView(view);
        }
    }
}

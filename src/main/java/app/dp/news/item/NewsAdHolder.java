/*
 * Shows an ad card in a feed row: each bind asks the ad manager for a new card built from the
 * holder's ad request, swaps it in for the previous one, opens it against the hosting activity and
 * puts its view into the row's frame.
 */
package app.dp.news.item;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.feed.item.ItemViewHolder;
import app.news.model.Placeholder;

public class NewsAdHolder extends NewsHolderBase<Placeholder> {
    public AdCard shownCard;

    public NewsAdHolder(Placeholder data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder) {
        FrameLayout adFrame = (FrameLayout) holder.findView(R.id.ttdp_news_item_ad_frame);
        final AdCard adCard = AdManager.getInstance().createCard(adRequest);
        // With no card, the row keeps whatever the frame already shows and the previous card stays
        // held.
        if (adCard == null) {
            return;
        }
        // The card this row showed before is released once a new one takes its place.
        if (shownCard != null) {
            shownCard.release();
        }
        shownCard = adCard;
        Activity activity = null;
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        // Opening is skipped when the row's context isn't an Activity, but the card's view is
        // still added below.
        if (activity != null) {
            adCard.open(activity, new ActionDispatcher(this));
        }
        View adView = adCard.getView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }
}

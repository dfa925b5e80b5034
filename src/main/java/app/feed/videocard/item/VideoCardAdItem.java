/*
 * Delegate for Placeholder entries that shows an ad card inside the video card list. Its size
 * follows the video card height rule, with the width set to 0.56 of the height. Both are kept in
 * dp and converted to pixels when the view is inflated. Binding asks AdManager for a card built
 * from feedItem, opens it with an action that can remove this position, and puts the card's view
 * into the item's frame.
 */
package app.feed.videocard.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdInstance;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.news.model.Placeholder;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

public class VideoCardAdItem extends ItemViewDelegate {

    /**
     * Static and shared by every instance; despite its name it stores the last non-zero card type
     * passed to computeWidth or computeHeight, and a zero argument keeps the stored value.
     */
    public static int cachedWidth;
    public TabConfig feedItem;
    public RecyclerView recyclerView;
    public VideoCardBlock.Callback2 callback;
    public DPWidgetVideoCardParams cardParams;

    public static int computeWidth(int cardType, int cardHeight) {
        if (cachedWidth != cardType && cardType != 0) {
            cachedWidth = cardType;
        }
        // For example, a 600 px card height that pxToDp turns into 200 dp gives a width of
        // (int)(200 * 0.56) = 112 dp.
        return (int) (computeHeight(cachedWidth, cardHeight) * 0.56);
    }

    public static int computeHeight(int cardType, int cardHeight) {
        if (cachedWidth != cardType && cardType != 0) {
            cachedWidth = cardType;
        }
        return ScreenUtils2.pxToDp(VideoCardItem.computeCardHeight(cachedWidth, cardHeight));
    }

    @Override
    public Object createItemData() {
        View view = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.ttdp_item_video_card_ad, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return view;
        }
        // cardParams must be set before inflation, because its mCardHeight is read here without a
        // null check.
        int h = computeHeight(cachedWidth, cardParams.mCardHeight);
        lp.height = ScreenUtils2.dpToPx(h);
        lp.width = ScreenUtils2.dpToPx(computeWidth(cachedWidth, cardParams.mCardHeight));
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void bindItemData(ItemViewHolder holder, Object data, int position) {
        FrameLayout adContainer = (FrameLayout) holder.findView(R.id.ttdp_video_card_item_ad_frame);
        adContainer.setClipToOutline(true);
        AdCard adCard = AdManager.getInstance().createAdCard(feedItem);
        // With no ad card, the container is cleared of whatever a previous bind put there.
        if (adCard == null) {
            adContainer.removeAllViews();
            return;
        }
        if (cardParams.mActivity != null) {
            adCard.open(cardParams.mActivity, new VideoCardRemoveAction(this, position));
        }
        View adView = adCard.getView();
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdInstance.setupLayout(adContainer);
        }
    }

    @Override
    public boolean matchesItem(Object data, int position) {
        return data instanceof Placeholder;
    }
}

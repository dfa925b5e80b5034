/*
 * Renders an ad card in the related-news list for Placeholder items. Binding asks AdManager for a
 * card built from adHolder. It then opens the card against the hosting activity with a
 * RelatedAdLoadListener for the row position, and moves the card's view into the item's ad frame.
 */
package app.news.detail.model;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.i_2;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdInstance;
import app.ad.widget.card.TabConfig;
import app.news.model.Placeholder;
import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

/**
 * 相关新闻广告项：创建广告视图并放入 item 的广告容器。
 */
public class RelatedAdItem extends ItemViewDelegate {
    /**
     * Notified through RelatedAdLoadListener when the ad's dialog action fires; may be null.
     */
    public i_2.OOO0 listener;
    public TabConfig adHolder;

    @Override
    public Object createItemData() {
        // Supplies the item's layout resource id.
        return R.layout.ttdp_item_news_related_ad;
    }

    @Override
    public void bindItemData(ItemViewHolder h, Object data, int pos) {
        FrameLayout frame = (FrameLayout) h.findView(R.id.ttdp_news_related_item_ad_frame);
        AdCard card = AdManager.getInstance().createCard(adHolder);
        // With no card, the frame keeps whatever views it already held.
        if (card == null) {
            return;
        }
        Activity act = null;
        // Opening needs an Activity, so a non-activity context skips open but still attaches the
        // view.
        if (h.itemView != null && h.itemView.getContext() instanceof Activity) {
            act = (Activity) h.itemView.getContext();
        }
        if (act != null) {
            card.open(act, new RelatedAdLoadListener(this, pos));
        }
        View v = card.getView();
        if (v != null) {
            // Old views are cleared first so a reused holder does not show two ads.
            frame.removeAllViews();
            frame.addView(v);
            AdInstance.setupLayout(frame);
        }
    }

    @Override
    public boolean matchesItem(Object data, int pos) {
        return data instanceof Placeholder;
    }
}

/*
 * Shows one ad card inside a feed row, reusing an already loaded card where it can. Binding first
 * takes the card the item holds, or else one found in the shared size-limited cache, and attaches
 * its view. Failing both, it clears the container and asks AdManager to load an ad for its slot,
 * keeping the first card returned. Attaching a card sets an AdPlayListener and opens the card with
 * a FollowItemCallback. Recycling drops only the item's own reference, so the card can come back
 * from the cache later.
 */
package app.livecard.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dp.livecard.ui.LiveCardMarker;
import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdLoader;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabBinding;
import app.ad.widget.card.TabConfig;
import app.feed.item.ItemViewHolder;
import app.news.model.FeedItem;
import app.common.LimitedLinkedMap;
import app.common.ScreenUtils2;

public class LiveCardAdItem extends app.feed.item.FeedItem<FeedItem> {
  public DPCornerFrameLayout container;
  public AdCard adInstance;
  public TabConfig adSlot;
  /**
   * Shared between items and keyed by the item itself, so a cache hit depends on the item's equals
   * and hashCode.
   */
  public LimitedLinkedMap<LiveCardAdItem, AdCard> cache;
  public LiveCardMarker reporter;

  public LiveCardAdItem(FeedItem feedItem, DPWidgetLiveCardParams params, TabConfig adSlot,
      LimitedLinkedMap<LiveCardAdItem, AdCard> cache, LiveCardMarker reporter) {
    super(feedItem);
    this.adSlot = adSlot;
    this.cache = cache;
    this.reporter = reporter;
  }

  @Override
  public int getViewType() {
    return R.layout.ttdp_item_live_card_ad;
  }

  @Override
  public void onViewRecycled(ItemViewHolder holder) {
    adInstance = null;
  }

  public final void bindAd(ItemViewHolder holder) {
    // adInstance is read here before the null check below, so it must be set first; both callers
    // in this file set it.
    View adView = adInstance.getView();
    if (adView != null && adView.getParent() != container) {
      // An Android view can have only one parent, so a view still attached elsewhere is freed by
      // clearing its whole old parent.
      if (adView.getParent() != null) {
        ((ViewGroup) adView.getParent()).removeAllViews();
      }
      container.addView(adView);
    }

    if (adInstance != null && holder != null) {
      Map<String, Object> extras = adInstance.getExtras();
      adInstance.setShowListener(new AdPlayListener(this,adInstance,extras));
      // The host Activity is passed only when the row's context is one; otherwise the card is
      // opened with null.
      adInstance.open((Activity) (holder.itemView.getContext() instanceof Activity ? holder.itemView.getContext() : null),
              new FollowItemCallback(this));
    }
  }

  @Override
  public void bindViewHolder(ItemViewHolder holder) {
    container = (DPCornerFrameLayout) holder.findView(R.id.ttdp_live_card_item_ad_card);
    container.setRadius(ScreenUtils2.dpToPx(2));

    if (adInstance == null) {
      LimitedLinkedMap<LiveCardAdItem, AdCard> adCache = cache;
      AdCard cached;
      // On a hit the entry is moved to the end of the linked map, so it is the last to be dropped
      // when the cache trims.
      if (!adCache.map.containsKey(this)) {
        cached = null;
      } else {
        // re-insert so the entry counts as the most recently used one
        cached = adCache.map.get(this);
        adCache.map.remove(this);
        ((LinkedHashMap<LiveCardAdItem, AdCard>) adCache.map).put(this, cached);
      }
      adInstance = cached;
    }

    if (adInstance != null) {
      bindAd(holder);
      // The card is stored again under this item after binding, even when it has just come from
      // the cache.
      cache.put(this, adInstance);
    } else {
      container.removeAllViews();

      TabBinding binding = new TabBinding();
      binding.source = data.source;

      // The callback binds to the holder captured here. An empty result or an error leaves the
      // container empty, and the next bind tries to load again.
      AdManager.getInstance().loadAd(adSlot, binding, new AdLoader.LoadCallback() {
        @Override
        public void onLoaded(List<AdCard> cards) {
          if (!cards.isEmpty()) {
            adInstance = cards.get(0);
            cache.put(LiveCardAdItem.this, adInstance);
            bindAd(holder);
          }
        }

        @Override
        public void onError(int code, String msg) {

        }
      });
    }
  }

}

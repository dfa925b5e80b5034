/*
 * Feed element that wraps one FeedItem and shows it in a lazily created BannerView. It listens on
 * the shared EventBus for item updates, swaps in the new item and rebinds the existing view.
 * Getters read from the current item and fall back to zero or empty values when it is null. Once
 * the owner is done with the element, destroy must be called so it leaves the bus and the
 * AdManager.
 */
package app.banner;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.proguard.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.card.AdManager;
import app.common.AppContextHolder;
import app.dynamic.config.value.PairValue;
import app.dynamic.config.value.TimedFlagWrapper;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.net.holder.StubElement;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;

/**
 * Feed element holding one FeedItem. The constructor registers listener on the EventBus, so
 * destroy must be called to remove it again.
 */
public class BannerFeedItem extends StubElement {
    public BannerView bannerView;
    public DPWidgetBannerParams bannerParams;

    public String sourceTag;

    public FeedItem nativeData;

    public BannerFeedItem(FeedItem nativeData, DPWidgetBannerParams bannerParams, String sourceTag) {
        this.nativeData = nativeData;
        this.bannerParams = bannerParams;
        this.sourceTag = sourceTag;
        // Field initializers run before this body, so listener is already assigned when it is
        // registered even though it is declared further down.
        EventBus.getInstance().register(listener);
    }

    // Swaps in the updated item (or clears it) and rebinds the banner view.
    public EventSubscriber listener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent direct) {
            // A PairValue replaces the held item only when its second item shares the held item's
            // groupId. The first item may be null, which clears the banner.
            if (direct instanceof PairValue) {
                PairValue pairValue = ((PairValue) direct);
                FeedItem first = pairValue.first;
                FeedItem second = pairValue.second;
                if (second == null) {
                    return;
                }
                // When nativeData is already null, a PairValue can never match, so only a
                // TimedFlagWrapper can set an item again.
                if (nativeData != null && second.groupId == nativeData.groupId) {
                    nativeData = first;
                    // nativeData is updated before this check, so a view created later by getView
                    // still shows the new item.
                    if (bannerView == null) {
                        return;
                    }
                    if (first == null) {
                        bannerView.bindData(null, bannerParams, null);
                    } else {
                        bannerView.bindData(first, bannerParams, first.coverUrl);
                    }
                }
            } else if (direct instanceof TimedFlagWrapper) {
                // Unlike the pair case, a non-null wrapped item replaces the held one with no
                // groupId check.
                FeedItem first = ((TimedFlagWrapper) direct).value;
                if (first != null) {
                    nativeData = first;
                    if (bannerView == null) {
                        return;
                    }
                    bannerView.bindData(first, bannerParams, first.coverUrl);
                }
            }
        }
    };

    @Override
    public void destroy() {
        if (bannerParams != null) {
            // The AdManager entry is keyed by the params' hashCode, so it must be the same params
            // instance the entry was added under.
            AdManager.getInstance().remove(bannerParams.hashCode());
        }
        EventBus bus = EventBus.getInstance();
        try {
            // Removes the listener straight from the subscriber collection, and any throwable from
            // that removal is swallowed.
            bus.subscribers.remove(listener);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // Returns an empty list when no item is held, and otherwise a single detail card built
        // from the item, tag and params.
        List<IDPNativeData> list = new ArrayList<>();
        if (nativeData != null) {
            list.add(new BannerDetailCard(nativeData, sourceTag, bannerParams));
        }
        return list;
    }

    @Override
    public int getCommentCount() {
        return nativeData == null ? 0 : nativeData.commentCount;
    }

    @Override
    public long getPublishTime() {
        // publishTime is multiplied by 1000L, so the product is a long, for example 1700000000
        // becomes 1700000000000.
        return nativeData == null ? 0 : nativeData.publishTime * 1000L;
    }

    @Override
    public String getTitle() {
        return nativeData == null ? "" : nativeData.title;
    }

    @Override
    public String getUserName() {
        return nativeData == null || nativeData.author == null ? "" : nativeData.author.name;
    }

    @Override
    public View getView() {
        // The view is built once and cached, and later updates rebind this same instance instead
        // of creating a new one.
        if (bannerView == null) {
            BannerView view = new BannerView(AppContextHolder.context);
            view.bindData(nativeData, bannerParams, sourceTag);
            bannerView = view;
        }
        return bannerView;
    }

    @Override
    public void reportShow() {
        // bannerParams is dereferenced without a null check, so it must be set before a show is
        // reported.
        JsonUtils.reportShow("video_banner", bannerParams.mComponentPosition, bannerParams.mScene, nativeData, null);
    }
}

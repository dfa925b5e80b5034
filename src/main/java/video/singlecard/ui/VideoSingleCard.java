/*
 * Holds one feed item and wraps it in a lazily built DPVideoSingleCardView. It exposes the item's
 * comment count, time, title and author name with empty defaults. The card subscribes to the event
 * bus when it is constructed and stays subscribed until destroy. Bus events can replace the item;
 * the view is re-rendered at once if it exists, and otherwise getView later builds it from the
 * replacement. Mode 0 marks the card as the pop variant and any other value as the single-card
 * variant.
 */
package video.singlecard.ui;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

import java.util.Objects;

import app.ad.widget.card.AdManager;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.common.AppContextHolder;
import app.net.holder.StubElement;
import app.dynamic.config.value.PairValue;
import app.dynamic.config.value.TimedFlagWrapper;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;

public class VideoSingleCard extends StubElement {

    public FeedItem item;

    public DPWidgetVideoSingleCardParams params;

    public int mode = 0;

    /**
     * Two kinds of event are handled: PairValue replaces the item only if its old item matches
     * this card's group_id, while TimedFlagWrapper replaces it with any non-null value and no
     * matching.
     */
    public EventSubscriber listener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            FeedItem updatedItem;
            if (event instanceof PairValue) {
                PairValue pairValue = (PairValue) event;
                FeedItem newItem = pairValue.first;
                FeedItem oldItem = pairValue.second;
                // A null old item, a null current item or a different group_id means the event is
                // about another card.
                if (oldItem == null || VideoSingleCard.this.item == null || oldItem.groupId != VideoSingleCard.this.item.groupId) {
                    return;
                }
                VideoSingleCard.this.item = newItem;
                if (VideoSingleCard.this.view == null) {
                    return;
                }
                // If the replacement is null, the view is re-rendered with no item and no scene,
                // and the getters fall back to 0 or "".
                if (VideoSingleCard.this.item == null) {
                    DPVideoSingleCardView cardView = VideoSingleCard.this.view;
                    VideoSingleCard card = VideoSingleCard.this;
                    cardView.render(card.mode, null, card.params, null);
                    return;
                }
                VideoSingleCard current = VideoSingleCard.this;
                // pairValue.first is the same item just stored, so the view shows the new item
                // with its own scene.
                current.view.render(current.mode, pairValue.first, VideoSingleCard.this.params, pairValue.first.scene);
                return;
            }
            if (!(event instanceof TimedFlagWrapper) || (updatedItem = ((TimedFlagWrapper) event).value) == null) {
                return;
            }
            VideoSingleCard.this.item = updatedItem;
            if (VideoSingleCard.this.view == null) {
                return;
            }
            VideoSingleCard card = VideoSingleCard.this;
            card.view.render(card.mode, updatedItem, VideoSingleCard.this.params, updatedItem.scene);
        }
    };

    public DPVideoSingleCardView view;

    public String scene;

    public VideoSingleCard(int mode, FeedItem item, DPWidgetVideoSingleCardParams params, String scene) {
        this.mode = mode;
        this.item = item;
        this.params = params;
        this.scene = scene;
        // Registration happens in the constructor, so every card created, including the one
        // CardLoadCallback builds, receives bus events until destroy removes it.
        EventBus.getInstance().register(this.listener);
    }

    @Override
    public void destroy() {
        if (this.params != null) {
            AdManager adManager = AdManager.getInstance();
            DPWidgetVideoSingleCardParams cardParams = this.params;
            // Ad resources are released under the params' hashCode, so this only matches an entry
            // stored under the same params object's hash.
            adManager.release(cardParams.hashCode());
        }
        EventBus eventBus = EventBus.getInstance();
        EventSubscriber eventSubscriber = this.listener;
        Objects.requireNonNull(eventBus);
        try {
            // The listener is removed straight from the bus's subscriber collection; a failure
            // here does not stop destroy from returning normally.
            eventBus.subscribers.remove(eventSubscriber);
        } catch (Throwable th) {
            // failures while unregistering are ignored
        }
    }

    @Override
    public int getCommentCount() {
        FeedItem feedItem = this.item;
        if (feedItem == null) {
            return 0;
        }
        return feedItem.commentCount;
    }

    @Override
    public long getPublishTime() {
        FeedItem feedItem = this.item;
        if (feedItem == null) {
            return 0L;
        }
        // The 1000L literal makes the product a long; for example, 1,700,000,000 becomes
        // 1,700,000,000,000 with no int overflow.
        return feedItem.publishTime * 1000L;
    }

    @Override
    public String getTitle() {
        FeedItem feedItem = this.item;
        if (feedItem == null) {
            return "";
        }
        return feedItem.title;
    }

    @Override
    public String getUserName() {
        FeedItem feedItem = this.item;
        if (feedItem != null && feedItem.author != null) {
            return feedItem.author.name;
        }
        return "";
    }

    @Override
    public View getView() {
        // The view is built once with the current mode, item, params and scene and then cached;
        // later item changes reach it only through the bus listener's re-render.
        if (this.view == null) {
            DPWidgetVideoSingleCardParams cardParams = this.params;
            FeedItem feedItem = this.item;
            int i = this.mode;
            String str = this.scene;
            DPVideoSingleCardView cardView = new DPVideoSingleCardView(AppContextHolder.context);
            cardView.render(i, feedItem, cardParams, str);
            this.view = cardView;
        }
        return this.view;
    }

    @Override
    public void reportShow() {
        // Mode 0 reports as "video_pop" and any other mode as "video_single_card", matching the
        // title the loader sends in its request.
        String str = this.mode == 0 ? "video_pop" : "video_single_card";
        DPWidgetVideoSingleCardParams cardParams = this.params;
        JsonUtils.reportShow(str, cardParams.mComponentPosition, cardParams.mScene, this.item, null);
    }
}

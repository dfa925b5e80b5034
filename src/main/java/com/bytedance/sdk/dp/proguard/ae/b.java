/*
 * A FrameLayout that shows a horizontal strip of feed cards and keeps its own items list beside
 * the adapter's list. While the view is attached to a window it listens for bus events. These
 * events scroll the strip to a card, swap or drop a card matched by id, or insert a new card at
 * adapter position 1. Where a card is found in both lists, the two lists are kept in step.
 * collectCardsFrom builds the run of cards from a chosen item onward, and openDrawPlay hands a
 * list and the card parameters to DPDrawPlayActivity through static fields, then starts it.
 */
package com.bytedance.sdk.dp.proguard.ae;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ad.widget.card.TabConfig;
import app.dynamic.config.value.FlagWrapper;
import app.dynamic.config.value.PairValue;
import app.dynamic.config.value.TimedFlagWrapper;
import app.feed.config.FeedManager;
import app.feed.videocard.item.OffsetAnimatorListener;
import app.feed.videocard.item.ScrollRunnable;
import app.feed.videocard.item.VideoCardBlock;
import app.init2.ActivateReporter;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.news.model.Badge;
import app.news.model.FeedItem;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;

import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

import java.util.ArrayList;
import java.util.List;

public class b extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Read by openDrawPlay: 1, 2 and 3 each select a source code for the player, and any other
     * value leaves the previous static code in place.
     */
    public int cardType;
    public TabConfig cardDataSource;
    public DPWidgetVideoCardParams cardParams;
    public ActivateReporter reporter;
    /**
     * This is a raw list, and only its FeedItem entries are used when play lists are built.
     */
    public List items;
    /**
     * Index into items of the card last targeted by a FlagWrapper event; it stays unchanged when
     * the event's item is not in items.
     */
    public int currentIndex;
    /**
     * Only tested for null or empty in collectCardsFrom, where either case makes that method
     * return null.
     */
    public List innerAdList;
    // ------------------------------ bound event listener
    public EventSubscriber itemEventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent it) {
            // Scroll request: the carried item becomes the current card only if it is found in
            // items.
            if (it instanceof FlagWrapper) {
                FeedItem itemwrap = ((FlagWrapper) it).value;
                if (items.indexOf(itemwrap) != -1) {
                    currentIndex = items.indexOf(itemwrap);
                }
                if (b.this.layoutManager != null) {
                    // Cards near the end are not aligned directly. With 5 items, index 3 or 4
                    // meets 3 >= 3, so currentIndex becomes 4 and a ScrollRunnable with offset 0
                    // runs after 1000 ms. Index 2 instead scrolls to position 2 with the item
                    // offset dimension.
                    if (currentIndex >= items.size() - 2) {
                        currentIndex = items.size() - 1;
                        b.scrollDelayed(b.this, 1000, 0f);
                    } else {
                        b.this.layoutManager.scrollToPositionWithOffset(currentIndex, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            } else if (it instanceof PairValue) {
                PairValue msg = (PairValue) it;
                FeedItem first = msg.first;
                FeedItem second = msg.second;
                // replace the matching card, or drop it when there is no replacement
                if (second != null && adapter != null && adapter.oO0OOOo0 != null) {
                    // The adapter index and the items index of the matching card are looked up
                    // separately, since the two lists need not be aligned.
                    int startFrom = -1;
                    for (int i = 0; i < adapter.oO0OOOo0.size(); i++) {
                        Object currentItem = adapter.oO0OOOo0.get(i);
                        // The first adapter entry with the same id wins, and later entries with
                        // that id are left as they are.
                        if (currentItem instanceof FeedItem && ((FeedItem) currentItem).id == second.id) {
                            startFrom = i;
                            break;
                        }
                    }
                    if (startFrom >= 0) {
                        // Looked up before the removal below, while the adapter entry can still be
                        // read.
                        int itemIndex = items.indexOf(adapter.oO0OOOo0.get(startFrom));
                        adapter.removeItem(startFrom);
                        if (itemIndex >= 0) {
                            items.remove(itemIndex);
                        }
                        // The replacement returns to the same adapter position and, if the card
                        // was in items, to the same items index, so both lists keep their order.
                        if (first != null) {
                            adapter.insertItem(startFrom, first);
                            if (itemIndex >= 0) {
                                items.add(itemIndex, first);
                            }
                        } else if (hasNoActiveCard()) {
                            adapter.insertItem(1, new Badge());
                        }
                    }
                }
            } else if (it instanceof TimedFlagWrapper) {
                FeedItem item = ((TimedFlagWrapper) it).value;
                if (item != null && hasNoActiveCard() && adapter.oO0OOOo0 != null && adapter.oO0OOOo0.size() >= 2) {
                    Object targetItem = adapter.oO0OOOo0.get(1);
                    // A Badge at position 1 is taken out first, so the new card takes its slot
                    // instead of sitting before it.
                    if (targetItem instanceof Badge) {
                        adapter.removeItem(1);
                    }
                    adapter.insertItem(1, item);
                    // The card goes to the front of items while it sits at adapter position 1.
                    items.add(0, item);
                }
            }
        }
    };

    /**
     * True when the adapter list is null or holds no FeedItem whose isLiveItem() is true; every
     * entry is checked. It reads adapter.oO0OOOo0, so adapter must already be set.
     */
    public final boolean hasNoActiveCard() {
        if (adapter.oO0OOOo0 == null) {
            return true;
        } else {
            boolean hasVideoItem = false;
            for (Object item : adapter.oO0OOOo0) {
                if (item instanceof FeedItem && ((FeedItem) item).isLiveItem()) {
                    hasVideoItem = true;
                }
            }
            return !hasVideoItem;
        }
    }

    public LinearLayoutManager layoutManager;
    public VideoCardBlock adapter;
    public DPHorizontalRecyclerView recyclerView;
    public RelativeLayout contentContainer;
    public ImageView coverImage;
    public TextView titleView;
    public String tag;
    public float scrollOffset;
    /**
     * Created once per card, with a reference back to this view.
     */
    public AdapterListener adapterListener = new AdapterListener(this);
    /** The ad rows' callback: it leads back to this card. */
    public static class AdapterListener implements VideoCardBlock.Callback2 {
        public final b owner;

        public AdapterListener(b owner) {
            this.owner = owner;
        }
    }

    public b(Context context) {
        super(context);
    }

    /** delayed scroll runnable */
    public static void scrollDelayed(b self, long time, float offset) {
        // The runnable goes on this view's message queue, so it runs on the UI thread after the
        // delay.
        self.postDelayed(new ScrollRunnable(self, offset), time);
    }

    /**
     * Animates from the screen x of the item view at the given position to the target x.
     */
    public static void animateScrollTo(b self, int offset, int target) {
        // Does nothing when there is no layout manager or when the view at that position is not
        // currently laid out.
        if (self.layoutManager == null) {
            return;
        }
        View offsetView = self.layoutManager.findViewByPosition(offset);
        if (offsetView == null) {
            return;
        }

        int[] location = new int[2];
        offsetView.getLocationOnScreen(location);
        // Moves from the view's current screen x to target over 200 ms at constant speed;
        // OffsetAnimatorListener receives this card and the position on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(location[0], target);
        animator.setDuration(200L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new OffsetAnimatorListener(self, offset));
        animator.start();
    }

    /**
     * Returns null when items or innerAdList is empty, or when the chosen item was filtered out.
     * A null item means the last FeedItem in items.
     */
    public static List collectCardsFrom(b self, FeedItem item) {
        if (self.items == null || self.items.isEmpty()) {
            return null;
        } else if (self.innerAdList == null || self.innerAdList.isEmpty()) {
            return null;
        } else {
            ArrayList mediaList = new ArrayList();
            if (item == null) {
                for (Object videoItem : self.items) {
                    if (videoItem instanceof FeedItem) {
                        mediaList.add((FeedItem) videoItem);
                    }
                }
                if (mediaList.isEmpty()) {
                    return null;
                }
                item = (FeedItem) mediaList.get(mediaList.size() - 1);
            }
            // In this mode playback receives only the chosen card.
            boolean showMode = JsonUtils.isDrawFeedEnabled() && (FeedManager.getInstance().config.cardPlayMode != 0);
            List feedList;
            if (showMode) {
                feedList = new ArrayList();
                feedList.add((FeedItem) item);
            } else {
                // Otherwise a fresh list is built from items, and restricted cards are dropped
                // when draw feed is disabled. Example: items [A, B, C, D] with B restricted and
                // item C give [A, C, D], start index 1, result [C, D]; choosing B gives null.
                mediaList = new ArrayList();
                for (Object feedItem : self.items) {
                    if (feedItem instanceof FeedItem) {
                        if (!JsonUtils.isDrawFeedEnabled()) {
                            if (!((FeedItem) feedItem).isRestricted()) {
                                mediaList.add((FeedItem) feedItem);
                            }
                        } else {
                            mediaList.add((FeedItem) feedItem);
                        }
                    }
                }
                int startFrom = mediaList.indexOf(item);
                if (startFrom < 0) {
                    return null;
                }
                // A view over the freshly built list, not over items, so later edits to items do
                // not change it.
                feedList = mediaList.subList(startFrom, mediaList.size());
            }
            List orderedList = feedList;
            return orderedList;
        }
    }

    /**
     * trigger to open the video
     */
    public static void openDrawPlay(b self, List adList, int index) {
        // Requires reporter and cardParams to be set; activation is reported for the card's scene
        // before the player opens.
        self.reporter.reportActivate(self.cardParams.mScene);
        String vadId = self.cardParams.mVideoCardInnerAdCodeId;
        String nativeId = self.cardParams.mVideoCardInnerNativeAdCodeId;
        String scene = self.cardParams.mScene;
        IDPVideoCardListener videolistener = self.cardParams.mListener;
        IDPAdListener adlistener = self.cardParams.mAdListener;
        float tp = self.cardParams.mReportTopPadding;
        int type = self.cardType;
        // Values reach DPDrawPlayActivity as static fields, all assigned before the start call,
        // and a later call overwrites them.
        DPDrawPlayActivity.sItemList = adList;
        DPDrawPlayActivity.sAdCodeId = vadId;
        DPDrawPlayActivity.sNativeAdCodeId = nativeId;
        // card type to the type code handed to DPDrawPlayActivity
        if (type == 1) {
            DPDrawPlayActivity.sFrom = 3;
        } else if (type == 2) {
            DPDrawPlayActivity.sFrom = 12;
        } else if (type == 3) {
            DPDrawPlayActivity.sFrom = 13;
        }
        DPDrawPlayActivity.sIndex = index;
        DPDrawPlayActivity.sScene = scene;
        DPDrawPlayActivity.sListener = videolistener;
        DPDrawPlayActivity.sAdListener = adlistener;
        DPDrawPlayActivity.sReportTopPadding = tp;
        // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application
        // context, not an activity.
        MessageBuilder.startActivityWithFlags(AppContextHolder.context,
                DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        // The event names the first card of the list, or null when the list is null or empty.
        JsonUtils.reportEvent("video_short_card", self.cardParams.mComponentPosition, self.cardParams.mScene, (adList != null && !adList.isEmpty()) ? (FeedItem) adList.get(0) : null, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.logDebugMessage("onAttachedToWindow");
        // Each attach registers the listener, so bus events reach this card only while it is in a
        // window.
        EventBus.getInstance().register(itemEventListener);
        if (cardParams != null && cardParams.mListener != null) {
            // Tells the card listener that the card was shown, on every attach.
            cardParams.mListener.onDPClientShow(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.logDebugMessage("onDetachedFromWindow");
        EventBus bus = EventBus.getInstance();
        // removes only this view's listener from the bus
        try {
            // The listener is removed directly from the bus's subscriber collection. Any Throwable
            // from this is caught and ignored, so onDetachedFromWindow still completes.
            if (!bus.subscribers.isEmpty()) {
                bus.subscribers.remove(itemEventListener);
            }
        } catch (Throwable e) {
        }
    }
}

/*
 * Holds one ad slot in the Draw feed. bindView caches the ad frame and comment layout from the
 * item view, and onBindAd relies on both being set. onBindAd registers an event-bus subscriber and
 * starts the comment layout's music. It then either requests an ad from AdManager or reattaches an
 * already loaded AdCard through bindAdView. onRecycle detaches an inner view whose class is named
 * EmptyView and keeps it with its parent; onPause puts it back. release unregisters the
 * subscriber, clears the frame, releases the AdCard and stops the music.
 */
package app.draw.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabBinding;
import app.ad.widget.card.TabConfig;
import app.news.model.FeedItem;
import app.dynamic.config.value.IntFlagValue;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

public class DrawAdHolder extends DrawAdBase {
    /**
     * Set by release and cleared on every bind; nothing in this class reads it.
     */
    public boolean released = false;
    public int position;
    /**
     * Combined with the params' bottom offset to compute the comment layout's bottom margin.
     */
    public int slotIndex;
    public FeedItem adData;
    public TabConfig adPool;
    public AdCard adObject;
    public DPDrawAdCommLayout commLayout;
    public FrameLayout adFrame;
    public boolean adAttached;
    public View adView;
    public DrawPageListener clickListener;
    public DPWidgetDrawParams adParams;

    /**
     * The EmptyView found by onRecycle and the parent it was removed from, kept so onPause can
     * re-add it; both stay null if no such view exists.
     */
    public View adItemView;
    public ViewGroup adParent;


    public DrawAdHolder(int slotIndex, TabConfig poolConfig, DrawPageListener clickListener, DPWidgetDrawParams adParams) {
        this.slotIndex = slotIndex;
        this.adPool = poolConfig;
        this.clickListener = clickListener;
        this.adParams = adParams;

    }

    @Override
    public void onRecycle() {
        if (adObject != null) {
            try {
                // Failures while searching or detaching are swallowed, so recycling never throws.
                adItemView = findEmptyView(adView);
                if (adItemView != null && adItemView.getParent() instanceof ViewGroup) {
                    adParent = (ViewGroup) adItemView.getParent();
                }
                if (adParent != null && adItemView != null)
                    adParent.removeView(adItemView);
            } catch (Throwable _ex) {
            }
        }
    }


    // Depth-first search for the child view whose class is named "EmptyView"
    public final View findEmptyView(View adView) {
        if (adView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) adView;
            // Each child's class name is checked before descending into it, so the first match in
            // pre-order wins; a non-ViewGroup returns null.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    public final void bindAdView() {
        // Clearing the frame first keeps a single ad view in it when the holder is rebound with a
        // cached AdCard.
        adFrame.removeAllViews();
        adAttached = false;
        if (adObject != null) {
            // The listener captures the current position, so a new one is set on every bind.
            adObject.setVideoEventListener(new AdPlayStateListener2(this, position, adObject, adObject.getExtras()));
        }
        adView = adObject.getView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }



    @Override
    public void onActivityAttached(Activity activity, AdCard.DialogListener resumeListener) {
        if (this.adObject != null) {
            this.adObject.show(activity, resumeListener);
        }
    }

    @Override
    public void onPause() {
        try {
            // removeView comes first because addView throws if the child still has a parent; the
            // view ends up as the parent's last child.
            if (adParent != null && adItemView != null) {
                adParent.removeView(adItemView);
                adParent.addView(adItemView);
            }
        } catch (Throwable _ex) {
        }
    }




    @Override
    public void bindView(Object obj, int index, View view) {
        this.adData = (FeedItem) obj;
        this.position = index;
        this.released = false;
        this.adFrame = view.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    public void release() {
        released = true;
        EventBus eventBus = EventBus.getInstance();
        try {
            // Removal works directly on the bus's subscriber collection; errors are ignored, so
            // release always goes on to the view and ad cleanup.
            eventBus.subscribers.remove(this.eventListener);
        } catch (Throwable _ex) {
        }
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (this.adObject != null) {
            this.adObject.release();
            this.adObject = null;
        }
        if (this.commLayout != null) {
            this.commLayout.stopMusic();
        }
    }

    /**
     * Reacts only to IntFlagValue events whose count equals this holder's position: enabled hides
     * the ad frame as INVISIBLE, keeping its layout space, and disabled shows it again.
     */
    public EventSubscriber eventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            try {
                if (event instanceof IntFlagValue) {
                    IntFlagValue bannerVisibilityEvent = (IntFlagValue) event;
                    if (position == bannerVisibilityEvent.count) {
                        if (adFrame != null) {
                            adFrame.setVisibility(bannerVisibilityEvent.enabled ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            } catch (Throwable _ex) {
            }
        }
    };


    @Override
    public void onBindAd(boolean loadImmediately, Object obj, int index, View view) {
        this.position = index;
        this.adData = (FeedItem) obj;
        this.released = false;

        EventBus.getInstance().register(this.eventListener);
        this.commLayout.setClickDrawListener(this.clickListener);
        this.commLayout.setBottomMargin(DrawFragment.navBarAdjustedHeight(slotIndex, adParams.mBottomOffset));
        this.commLayout.startMusic();
        adFrame.setVisibility(View.VISIBLE);
        // The first bind loads an ad for the item's slot id and FirstItemLoadListener receives the
        // result; later binds reuse the AdCard until release nulls it.
        if (adObject == null) {
            TabBinding slot = new TabBinding();
            slot.slotId = adData.slotId;
            AdManager.getInstance().loadAd(adPool, slot, new FirstItemLoadListener(this));
        } else {
            bindAdView();
        }
    }

}

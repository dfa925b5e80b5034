/*
 * Shows one ad card inside a feed item. bindViewHolder looks up the ad frame and the comm layout,
 * and must run before bindData, which uses both: bindData subscribes to visibility events, sets up
 * the comm layout, empties the frame and fills it with the view of an AdCard, either kept from an
 * earlier bind or taken from AdManager. onRecycle and onPause move the card's EmptyView out of and
 * back into its parent, onActivityAttached shows the card, and release unsubscribes, clears the
 * frame, releases the card and stops the music.
 */
package app.draw.comment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;
import app.dynamic.config.value.IntFlagValue;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

public class AdItemHolder extends DrawAdBase {
    public FrameLayout adFrame;
    public ViewGroup parentView;
    public View emptyView;
    public View adView;
    public DPDrawAdCommLayout commLayout;
    public AdCard adHelper;

    public int drawPosition;

    public DrawAdItem adItem;
    public TabConfig loadCallback;
    public DrawAdapter.DrawHolderHost clickListener;
    public DPWidgetDrawParams drawParams;
    public int position;
    public boolean dismissed;

    /**
     * Hides this item's ad frame (INVISIBLE, so it keeps its layout space) when an IntFlagValue
     * event whose count matches position has enabled set, and shows it when enabled is false;
     * events of other types or for other positions are ignored, and any exception is swallowed.
     */
    public EventSubscriber visibilityListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent ev) {
            try {
                if (! (ev instanceof IntFlagValue))
                    return;

                IntFlagValue visibilityEvent = (IntFlagValue)ev;
                if (AdItemHolder.this.position == visibilityEvent.count)
                    AdItemHolder.this.adFrame.setVisibility(visibilityEvent.enabled ? View.INVISIBLE : View.VISIBLE);
            }
            catch (Throwable ignored) {
            }
        }
    };

    public AdItemHolder(int n, TabConfig c, DrawAdapter.DrawHolderHost clickListener, DPWidgetDrawParams p) {
        this.drawPosition = n;
        this.loadCallback = c;
        this.clickListener = clickListener;
        this.drawParams = p;
    }

    // Detaches the ad's EmptyView from its parent; onPause attaches it again
    @Override
    public void onRecycle() {
        if (this.adHelper != null) {
            try {
                // adView is the card's view from the last bindData; a null or non-ViewGroup view
                // yields no EmptyView, which leaves emptyView null.
                View v = findEmptyView(this.adView);
                this.emptyView = v;

                if (this.emptyView != null) {
                    ViewParent parent = v.getParent();
                    // parentView keeps its earlier value if the new parent is not a ViewGroup, so
                    // onPause can still use it.
                    if (parent instanceof ViewGroup)
                        this.parentView = (ViewGroup) parent;

                    if (this.parentView != null && this.emptyView != null)
                        this.parentView.removeView(this.emptyView);
                }
            }
            catch (Throwable ignored) {
            }
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    // Searches the view tree for a view whose class is named "EmptyView"
    public final View findEmptyView(View v) {
        // Depth-first, checking each child's own class before its subtree, so the first match in
        // pre-order wins; the root itself is never tested, and null or leaf views give null.
        if (v instanceof ViewGroup) {
            for (int i = 0, n = ((ViewGroup)v).getChildCount(); i < n; ++i) {
                View sub = ((ViewGroup)v).getChildAt(i);
                if ("EmptyView".equals(sub.getClass().getSimpleName()))
                    return sub;

                View son = this.findEmptyView(sub);
                if (son != null)
                    return son;
            }
        }

        return null;
    }

    @Override
    public void onActivityAttached(Activity activity, AdCard.DialogListener dialog) {
        if (this.adHelper != null)
            this.adHelper.show(activity, dialog);
    }

    @Override
    public void onPause() {
        try {
            // Removing and then adding puts the EmptyView back as the last child of its parent,
            // whether or not onRecycle had detached it.
            if (this.parentView != null && this.emptyView != null) {
                this.parentView.removeView(this.emptyView);
                this.parentView.addView(this.emptyView);
            }
        }
        catch (Throwable ignored) {
        }
    }

    @Override
    public void bindViewHolder(Object item, int position, View view) {
        adItem = (DrawAdItem)item;
        this.position = position;

        this.adFrame = (FrameLayout)view.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = (DPDrawAdCommLayout)view.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    public void bindData(boolean isCreate, Object item, int position, View view) {
        adItem = (DrawAdItem)item;
        this.position = position;

        EventBus.getInstance().register(this.visibilityListener);

        this.commLayout.setClickDrawListener(this.clickListener);
        this.commLayout.setBottomMargin(DrawFragment.navBarAdjustedHeight(this.drawPosition, this.drawParams.mBottomOffset));
        this.commLayout.startMusic();

        this.adFrame.setVisibility(View.VISIBLE);
        // Clears views from the previous bind and resets dismissed before a card is attached; if
        // no card is available, the item stays empty but visible.
        this.adFrame.removeAllViews();
        this.dismissed = false;

        AdCard card = this.adHelper;
        // A card kept from an earlier bind is reused; a new one is requested only when release has
        // cleared it or none was ever obtained.
        if (card == null) {
            card = AdManager.getInstance().getAd(this.loadCallback);

            if (card == null)
                return;
        }

        this.adHelper = card;

        Map<String, Object> extra = card.getExtras();

        card.setVideoEventListener(new AdPlayStateListener(this, position, card, extra));
        this.adView = card.getView();
        if (this.adView != null) {
            this.adFrame.addView(this.adView);
        }
    }

    @Override
    public void release() {
        EventBus bus = EventBus.getInstance();
        EventSubscriber s = this.visibilityListener;
        try {
            // Removes the subscriber straight from the bus's subscriber collection; failures are
            // ignored so the rest of the cleanup still runs.
            bus.subscribers.remove(s);
        }
        catch (Throwable ignored) {
        }

        if (this.adFrame != null) {
            this.adFrame.removeAllViews();
        }

        if (this.adHelper != null) {
            this.adHelper.release();
            this.adHelper = null;
        }

        if (this.commLayout != null)
            this.commLayout.stopMusic();
    }
}

/*
 * Declares what an ad card exposes to the feed: its content fields, a View, listener setters for
 * video, ad, action and dialog events, and attach, pause and release calls. The default
 * getCoverUrl reads the cover from the FeedItem that getVideoController returns. The default
 * setShowListener takes the top-level VideoEventListener of this package, not the nested one, and
 * ignores it.
 */
package app.ad.widget.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.news.model.FeedItem;

import java.util.List;
import java.util.Map;

public interface AdCard  {

    /**
     * Anything that can report a display name.
     */
    interface NamedItem {
        String getName();
    }

    /**
     * Empty marker type; getInfo returns it, so callers can only hold or cast it.
     */
    interface AdMarker {

    }

    /**
     * Progress comes in two widths, int and long, so an implementer must handle both.
     */
    interface AdEventListener {
        void onAdShow(AdCard ad);

        void onAdComplete(AdCard ad);

        void onAdSkip(AdCard ad);

        void onAdClose(AdCard ad);

        void onAdProgressInt(int current, int duration);

        void onAdProgressLong(long current, long duration);

        void onAdClick(AdCard ad);

    }

    /**
     * Extends ViewClickListener, so an implementer also receives attach, click and long-click
     * calls.
     */
    interface AdActionListener extends ViewClickListener {
        void onActionTouch(AdCard ad, float x, float y);

        void onActionStart();

        void onActionResult(AdCard ad, String result, int bag);
    }

    interface ViewClickListener {
        void onViewAttached(AdCard ad);

        void onViewClick(View view, AdCard ad);

        void onViewLongClick(View view, AdCard ad);
    }

    interface VideoStateListener {
        void onVideoPlay();

        void onVideoPause();
    }

    interface VideoEventListener {
        void onVideoStart();

        void onVideoStop();

        void onProgressLong(long current, long duration);

        void onProgressInt(int current, int duration);

        void onVideoRetry();

        void onVideoResume();

        void onVideoError();

        void onVideoComplete();
    }

    interface DialogListener {
        void onDialogAction(int action, String hint);

        void onDialogShow();

        void onDialogDismiss();
    }

    AdMarker getInfo();

    long getDuration();

    View getView();

    String getAuthor();

    String getDescription();

    Bitmap getCoverImage();

    String getTitle();

    String getSubtitle();

    String getCategory();

    String getTargetUrl();

    long getTimestamp();

    void setVideoEventListener(VideoEventListener listener);

    void setVideoStateListener(VideoStateListener listener);

    void open(Activity activity, DialogListener listener);

    void show(Activity activity, DialogListener listener);

    void setActionListener(AdActionListener listener);

    void setAdEventListener(AdEventListener listener);

    void release();

    /**
     * The click listener is passed here, separately from the one set by setActionListener.
     */
    void registerViews(ViewGroup parent, List<View> clickViews, List<View> creativeViews, ViewClickListener clickListener);

    Map<String, Object> getExtras();

    void attach(Context context);

    /**
     * Returns the FeedItem that getCoverUrl reads, so its coverUrl field decides the cover
     * address.
     */
    FeedItem getVideoController();

    void pause();

    /** The address of the ad's cover image, from its item. */
    default String getCoverUrl() {
        // A card with no item yields null instead of throwing.
        FeedItem item = getVideoController();
        return item == null ? null : item.coverUrl;
    }

    /** Follows the card's video; the cards here play none, so nothing is told. */
    default void setShowListener(app.ad.widget.card.VideoEventListener listener) {
    }

}

/*
 * Adapts a TTFeedAd to the BaseAdObject interface, so card code can read the ad's text, images,
 * video length and extras, and can receive its events. Each getter reads the wrapped ad on each
 * call and returns an empty string, null or 0 when the ad is null. Some fields come out under
 * other names: button text is the subtitle, the icon URL is the description and the ad description
 * is the target URL. setAdEventListener and registerViews turn video and interaction callbacks
 * into calls on the card's listeners.
 */
package ad.express.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.widget.card.BaseAdObject;
import app.ad.widget.card.AdCard.AdEventListener;
import app.ad.widget.card.AdCard.AdMarker;
import app.ad.widget.card.AdCard.NamedItem;
import app.ad.widget.card.AdCard.ViewClickListener;
import app.common.AppContextHolder;

public class TtFeedNativeAd extends BaseAdObject {
    /**
     * May be null; getAuthor and getExtras hand it to AppContextHolder without checking, while the
     * other getters check it first.
     */
    public TTFeedAd feedAd;
    /**
     * Set once by the constructor and returned unchanged by getDuration; the video callbacks below
     * fill it with System.currentTimeMillis() for each new wrapper.
     */
    public long eventTime;

    public TtFeedNativeAd(TTFeedAd feedAd, long eventTime) {
        this.feedAd = feedAd;
        this.eventTime = eventTime;
    }

    @Override
    public String getTitle() {
        return feedAd == null ? "" : feedAd.getTitle();
    }

    @Override
    public String getSubtitle() {
        return feedAd == null ? "" : feedAd.getButtonText();
    }

    @Override
    public Bitmap getCoverImage() {
        return feedAd == null ? null : feedAd.getAdLogo();
    }

    @Override
    public View getView() {
        return feedAd == null ? null : feedAd.getAdView();
    }

    @Override
    public long getDuration() {
        return eventTime;
    }

    @Override
    public String getAuthor() {
        return AppContextHolder.getAuthor(feedAd);
    }

    @Override
    public String getDescription() {
        // Null when either the ad or its icon is missing, otherwise the icon image's URL.
        return (feedAd == null || (feedAd.getIcon() == null)) ? null : feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getTargetUrl() {
        return feedAd == null ? null : feedAd.getDescription();
    }

    @Override
    public String getCategory() {
        // Only ads with a video cover image get past this check, so an ad that has images but no
        // video cover returns null.
        if (feedAd != null && feedAd.getVideoCoverImage() != null) {
            // A non-empty cover URL wins; only when it is empty is the image list searched for the
            // first image with a non-empty URL.
            if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
                return feedAd.getVideoCoverImage().getImageUrl();
            }

            // The list stays null when there are no images, so the loops below are skipped and
            // null is returned.
            ArrayList<NamedItem> list = feedAd == null || feedAd.getImageList() == null || feedAd.getImageList().isEmpty() ? null : new ArrayList<>();
            if (feedAd != null && feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                for (TTImage item : feedAd.getImageList()) {
                    // Wrapping each TTImage makes getName yield its URL, which the next loop
                    // tests.
                    list.add(new TtImageMaterial(item));
                }
            }
            if (list != null && !list.isEmpty()) {
                for (NamedItem namedItem : list) {
                    if (namedItem != null && !TextUtils.isEmpty(namedItem.getName())) {
                        return namedItem.getName();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public long getTimestamp() {
        if (feedAd == null) return 0;
        long timestamp = (long) feedAd.getVideoDuration();
        // values below 1000 are taken as seconds and scaled to milliseconds
        timestamp = timestamp < 1000 ? timestamp * 1000 : timestamp;
        // Example: a reported 30 returns 30000, 1000 returns 1000 and 0 returns 0.
        return timestamp;
    }

    @Override
    public AdMarker getInfo() {
        // Builds a new TtCustomVideo on each call rather than caching one.
        return (feedAd != null && (feedAd.getCustomVideo()) != null) ? new TtCustomVideo(feedAd.getCustomVideo()) : null;
    }

    @Override
    public Map<String, Object> getExtras() {
        return AppContextHolder.getExtras(feedAd);
    }

    @Override
    public void setAdEventListener(AdEventListener listener) {
        // With a null ad no listener is set, so the given listener is never called.
        if (feedAd != null) {
            // Video load goes to onAdShow, start to onAdClick, pause to onAdSkip and resume to
            // onAdClose. Each call gets a fresh TtFeedNativeAd around the reported ad rather than
            // this instance.
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    listener.onAdShow(new TtFeedNativeAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    // The SDK error code and extra code are passed on unchanged as the two ints.
                    listener.onAdProgressInt(errorCode, extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    listener.onAdClick(new TtFeedNativeAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    listener.onAdSkip(new TtFeedNativeAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    listener.onAdClose(new TtFeedNativeAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    listener.onAdProgressLong(current, duration);
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    listener.onAdComplete(new TtFeedNativeAd(ad, System.currentTimeMillis()));
                }
            });
        }
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickableViews, List<View> creativeViews, ViewClickListener listener) {
        // Without an ad the views are never registered, so no interaction callbacks follow.
        if (feedAd == null) return;
        // Creative clicks go to onViewClick and plain clicks to onViewLongClick; each callback
        // gets a new NativeAdWrapper around the ad.
        feedAd.registerViewForInteraction(container, clickableViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                listener.onViewLongClick(view, new NativeAdWrapper(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                listener.onViewClick(view, new NativeAdWrapper(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // The impression is reported through onViewAttached.
                listener.onViewAttached(new NativeAdWrapper(ad));
            }
        });
    }

}

// Stand-in for the Pangle ad SDK's loaded feed, native and draw ad (ad service, not served by Maven Central):
// one placeholder whose view is a solid block that says "Ad"; it is shown, clicked and closed only by the app
// placing it and the user's taps. No images, video, download, network or tracking.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class PlaceholderFeedAd implements TTDrawFeedAd {
    /** The view is the ad's whole content, so it is handed on as its media (a video ad's mode). */
    static final int IMAGE_MODE_VIDEO = 5;

    private final Context context;
    private View adView;
    private DrawVideoListener drawVideoListener;

    PlaceholderFeedAd(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(0, 0, null);
    }

    @Override
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    @Override
    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    @Override
    public int getInteractionType() {
        return PlaceholderViews.INTERACTION_TYPE;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new PlaceholderDislike();
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void destroy() {
        PlaceholderViews.detach(adView);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Collections.singletonList(clickView), Collections.<View>emptyList(), listener);
    }

    /** The ad counts as shown once the container is on screen; taps on the given views are its clicks. */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, PlaceholderFeedAd.this);
                }
            });
        }
        for (View view : creativeViews) {
            if (!clickViews.contains(view)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdCreativeClick(v, PlaceholderFeedAd.this);
                    }
                });
            }
        }
        PlaceholderViews.onShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(PlaceholderFeedAd.this);
            }
        });
    }

    @Override
    public View getAdView() {
        if (adView == null) {
            adView = PlaceholderViews.ad(context);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawVideoListener != null) {
                        drawVideoListener.onClick();
                    }
                }
            });
        }
        return adView;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
    }

    @Override
    public TTImage getVideoCoverImage() {
        return null;
    }

    @Override
    public double getVideoDuration() {
        return 0;
    }

    @Override
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        drawVideoListener = listener;
    }
}

// Stand-in for the Pangle ad SDK's loaded express ad (ad service, not served by Maven Central): one placeholder,
// a solid block that says "Ad" with a small close control; render hands it to the caller, which places it;
// show, click and close come from its being on screen and the user's taps. No network or tracking.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

final class PlaceholderExpressAd implements TTNativeExpressAd {
    private final float width;
    private final float height;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    PlaceholderExpressAd(Context context, AdSlot slot) {
        width = slot.getExpressViewWidth();
        height = slot.getExpressViewHeight();
        View ad = PlaceholderViews.ad(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, PlaceholderViews.INTERACTION_TYPE);
                }
            }
        });
        view = PlaceholderViews.withClose(context, ad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** The close control: the dislike callback hears it as a choice, an interstitial as its dismissal. */
    private void close() {
        PlaceholderViews.detach(view);
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "close", false);
        }
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new PlaceholderDislike();
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    /** Rendering needs nothing: the view is ready at the size the slot asked for (in dp). */
    @Override
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRenderSuccess(view, width, height);
                PlaceholderViews.onShown(view, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(view, PlaceholderViews.INTERACTION_TYPE);
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        PlaceholderViews.detach(view);
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}

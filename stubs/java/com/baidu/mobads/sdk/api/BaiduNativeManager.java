// Stand-in for the Baidu ad SDK's native ad loader (ad service, not served by Maven Central): a feed load answers one
// placeholder video ad, which its video view (XNativeView) renders. Registered on a container, the ad counts as
// exposed; a click handed to it is its click. No network, no tracking.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    /** The listener hears one placeholder ad loaded. */
    public void loadFeedAd(final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeLoad(Collections.<NativeResponse>singletonList(new PlaceholderResponse()));
            }
        });
    }

    private static final class PlaceholderResponse implements NativeResponse {
        private AdInteractionListener listener;

        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        /** Marks the ad as a video, which the video view renders as the placeholder. */
        @Override
        public String getVideoUrl() {
            return "about:blank";
        }

        @Override
        public String getBaiduLogoUrl() {
            return "";
        }

        @Override
        public List<String> getMultiPicUrls() {
            return null;
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public void registerViewForInteraction(View view, AdInteractionListener listener) {
            this.listener = listener;
            listener.onADExposed();
        }

        @Override
        public void handleClick(View view) {
            if (listener != null) {
                listener.onAdClick();
            }
        }
    }
}

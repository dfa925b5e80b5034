// Stand-in for the Pangle ad SDK's ad manager (ad service, not served by Maven Central): its loaders answer
// every request with one placeholder ad (a solid view that says "Ad"); no network, no tracking.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TTAdManager {

    /**
     * Gives a fixed "0" in this stub, where the SDK reports its own version string.
     */
    public String getSDKVersion() {
        return "0";
    }

    public TTAdNative createAdNative(Context context) {
        return new PlaceholderAdNative(context);
    }

    /** Each load hands its listener, on the main thread, one placeholder ad of the kind asked for. */
    static final class PlaceholderAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;

        PlaceholderAdNative(Context context) {
            this.context = context;
        }

        /**
         * Loads here ignore the slot's settings, such as how many ads it asks for, and never call
         * onError, where the SDK fetches from its service and reports failures.
         */
        @Override
        public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFeedAdLoad(Collections.<TTFeedAd>singletonList(new PlaceholderFeedAd(context)));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TTRewardVideoAd ad = new PlaceholderRewardVideoAd(slot);
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            });
        }

        @Override
        public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new PlaceholderExpressAd(context, slot)));
                }
            });
        }

        @Override
        public void loadNativeAd(AdSlot slot, final NativeAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeAdLoad(Collections.<TTNativeAd>singletonList(new PlaceholderFeedAd(context)));
                }
            });
        }

        /**
         * The timeout is ignored and onTimeout never fires in this stub; the SDK calls it when
         * loading runs past that time.
         */
        @Override
        public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashAdLoad(new PlaceholderSplashAd(context));
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TTFullScreenVideoAd ad = new PlaceholderFullScreenVideoAd();
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                }
            });
        }

        @Override
        public void loadDrawFeedAd(AdSlot slot, final DrawFeedAdListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDrawFeedAdLoad(Collections.<TTDrawFeedAd>singletonList(new PlaceholderFeedAd(context)));
                }
            });
        }
    }
}

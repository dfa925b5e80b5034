// Stand-in for the Pangle ad SDK's ad manager (ad service, not served by Maven Central): its loaders answer every request with no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    static final int NO_AD = 20001;

    public String getSDKVersion() {
        return "0";
    }

    public TTAdNative createAdNative(Context context) {
        return new NoFillAdNative();
    }

    /** There is no ad service: each load tells its listener, on the main thread, that no ad was found. */
    static final class NoFillAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private void noAd(final ErrorListener listener, final AdSlot slot) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad for " + slot.getCodeId());
                }
            });
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            noAd(listener, slot);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            noAd(listener, slot);
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            noAd(listener, slot);
        }

        @Override
        public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
            noAd(listener, slot);
        }
    }
}

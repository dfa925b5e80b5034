// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): each load answers with one placeholder ad;
// no network.
package com.ttshell.sdk.api;

import com.ttshell.sdk.api.model.TTObSlot;

import java.util.Collections;
import java.util.List;

public class TTObNative {

    public interface NativeExpressObListener {
        void onError(int code, String message);

        void onNativeExpressObLoad(List<TTNativeExpressOb> ads);
    }

    public interface FeedObListener {
        void onError(int code, String message);

        void onFeedObLoad(List<TTFeedOb> ads);
    }

    public interface RewardVideoObListener {
        void onError(int code, String message);

        void onRewardVideoObLoad(TTRewardVideoOb ad);

        void onRewardVideoCached();
    }

    /**
     * Each load here ignores the slot, answers at once inside the call and never calls onError;
     * the SDK fetches over the network and calls back later.
     */
    public void loadNativeExpressOb(TTObSlot slot, NativeExpressObListener listener) {
        listener.onNativeExpressObLoad(Collections.<TTNativeExpressOb>singletonList(new PlaceholderOb()));
    }

    public void loadExpressDrawFeedOb(TTObSlot slot, NativeExpressObListener listener) {
        listener.onNativeExpressObLoad(Collections.<TTNativeExpressOb>singletonList(new PlaceholderOb()));
    }

    public void loadFeedOb(TTObSlot slot, FeedObListener listener) {
        listener.onFeedObLoad(Collections.<TTFeedOb>singletonList(new PlaceholderOb()));
    }

    public void loadRewardVideoOb(TTObSlot slot, RewardVideoObListener listener) {
        listener.onRewardVideoObLoad(new PlaceholderOb());
        listener.onRewardVideoCached();
    }
}

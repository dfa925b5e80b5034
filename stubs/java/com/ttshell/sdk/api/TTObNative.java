// Stand-in for the "ob" build of the Pangle ad SDK (com.ttshell): loads report no fill.
package com.ttshell.sdk.api;

import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

public class TTObNative {

    public static final int NO_FILL = 20001;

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

    public void loadNativeExpressOb(TTObSlot slot, NativeExpressObListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadExpressDrawFeedOb(TTObSlot slot, NativeExpressObListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadFeedOb(TTObSlot slot, FeedObListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadRewardVideoOb(TTObSlot slot, RewardVideoObListener listener) {
        listener.onError(NO_FILL, "no fill");
    }
}

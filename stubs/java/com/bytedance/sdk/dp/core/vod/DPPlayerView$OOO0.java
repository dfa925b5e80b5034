// Stand-in for the content SDK's player view's message listener (its inner class): ties the message handler to its player.
package com.bytedance.sdk.dp.core.vod;

import detail.player.PlayerMessageHandler;

public class DPPlayerView$OOO0 implements PlayerMessageHandler.Listener {
    public final DPPlayerView this$0;

    public DPPlayerView$OOO0(DPPlayerView player) {
        this$0 = player;
    }
}

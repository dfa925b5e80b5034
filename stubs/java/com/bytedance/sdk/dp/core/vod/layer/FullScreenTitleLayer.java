// Stand-in for the content SDK's title bar over a full-screen video: its back button posts the leave event to the player.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.widget.TextView;

import app.player.control.listener.TitleClickListener;
import detail.player.PlayerMessageHandler;

public class FullScreenTitleLayer extends TextView {
    /** The player's message handler. */
    public PlayerMessageHandler messageHandler;

    public FullScreenTitleLayer(Context context, PlayerMessageHandler handler) {
        super(context);
        messageHandler = handler;
        setOnClickListener(new TitleClickListener(this));
    }
}

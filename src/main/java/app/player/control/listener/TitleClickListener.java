package app.player.control.listener;

import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.dp.core.vod.layer.FullScreenTitleLayer;

import detail.player.MessagePayload;
import detail.player.PlayerMessageHandler;

public class TitleClickListener implements View.OnClickListener {
    public final FullScreenTitleLayer titleLayer;

    public TitleClickListener(FullScreenTitleLayer titleLayer) {
        this.titleLayer = titleLayer;
    }

    @Override
    public void onClick(View v) {
        PlayerMessageHandler messageHandler = titleLayer.messageHandler;
        // Posts what=111 with payload 5001 to the handler of messageHandler at once. The full-screen
        // button uses the same 111 message.
        MessagePayload payload = MessagePayload.of(5001);
        Handler handler = messageHandler.handler;
        handler.sendMessage(handler.obtainMessage(111, payload));
    }
}

package app.player.control.listener;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.layer.BottomLayer;

public class PlayPauseClickListener implements View.OnClickListener {
    public final BottomLayer bottomLayer;

    public PlayPauseClickListener(BottomLayer bottomLayer) {
        this.bottomLayer = bottomLayer;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while bottomLayer.prepared is false.
        if (!bottomLayer.prepared) return;
        if (null != bottomLayer.player) {
            if (((DPPlayerView) bottomLayer.player).isPlaying()) {
                ((DPPlayerView) bottomLayer.player).pause();
            } else {
                ((DPPlayerView) bottomLayer.player).start();
            }
        }
        // Runs even when player is null, after isPlaying() chose between pause and start.
        bottomLayer.show();
    }
}

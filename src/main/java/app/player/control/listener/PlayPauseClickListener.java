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
        // Clicks are ignored while bottomLayer.oOO0OO is false.
        if (!bottomLayer.oOO0OO) return;
        if (null != bottomLayer.o0ooo000) {
            if (((DPPlayerView) bottomLayer.o0ooo000).isPlaying()) {
                ((DPPlayerView) bottomLayer.o0ooo000).pause();
            } else {
                ((DPPlayerView) bottomLayer.o0ooo000).start();
            }
        }
        // Runs even when o0ooo000 is null, after O000O0() chose between o0000oO and oO0OOOo.
        bottomLayer.o0ooo000();
    }
}

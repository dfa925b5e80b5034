/*
 * Ends a seek bar drag: clears bottomLayer.dragging, queues what=100 on hideHandler 5 seconds
 * later and, when the player is prepared, seeks to the chosen point.
 */
package app.player.control.listener;

import app.player.control.ForecastSlot;

import com.bytedance.sdk.dp.core.view.DPSeekBar;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.layer.BottomLayer;

public class SeekBarListener implements DPSeekBar.oO0OOOo0 {
    public final BottomLayer bottomLayer;

    public SeekBarListener(BottomLayer bottomLayer) {
        this.bottomLayer = bottomLayer;
    }

    @Override
    public void onStopTrackingTouch(DPSeekBar DPSeekBar) {
        bottomLayer.dragging = false;
        bottomLayer.hideHandler.sendEmptyMessageDelayed(
                100, 5000L);


        if (bottomLayer.prepared) {
            ForecastSlot playerView = bottomLayer.player;
            // Progress is read as a percent of the duration, multiplied before dividing; a
            // duration of 200000 at progress 25 gives 200000 * 25 / 100 = 50000.
            long st = playerView.getDuration() * DPSeekBar.getProgress() / 100L;
            ((DPPlayerView) playerView).seekTo(st);
        }
    }
}

/*
 * Bridges seek bar drags to the controller by toggling its reportDone flag and control visibility.
 * On release it reruns the feed-ad and interstitial progress checks, and it warns when the user
 * seeks past buffered data with no network.
 */
package app.draw.comment;

import android.widget.SeekBar;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.R;

import app.common.AppContextHolder;
import app.common.ToastUtils;

/**
 * Hides the controls while the user drags, then shows them again and seeks on release.
 */
public class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarController controller;

    public SeekBarTouchListener(SeekBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.reportDone = true;
        SeekBarController.setControlHidden(controller, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.reportDone = false;
        SeekBarController.setControlHidden(controller, false);
        SeekBarController.checkFeedAdProgress(controller, true);
        SeekBarController.checkInterstitialProgress(controller, true);
        if (controller.videoReady) {
            controller.pauseAndShowLineBar();
            // Seeking is skipped until the controller reports the video ready, though the checks
            // above still run.
            controller.playerView.seekTo(seekBar.getProgress());
        }
        // Buffered percentage is scaled to the bar's range in float: 40% buffered on a max of 1000
        // gives 400, so releasing at 600 shows the offline toast.
        float progressF = controller.playerView.getBufferedPercentage() / 100.0F * seekBar.getMax();
        if (seekBar.getProgress() > progressF) {
            if (!AppContextHolder.isNetworkConnected(AppContextHolder.context)) {
                ToastUtils.showToast(AppContextHolder.context, seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip), DPToastType.NONE);
            }
        }
    }
}

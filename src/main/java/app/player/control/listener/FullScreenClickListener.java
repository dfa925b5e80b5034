/*
 * Toggles the player between full screen and normal view on each click, keeping its window
 * settings in the FullScreenState held by bottomLayer so that leaving can undo what entering
 * changed. Entering saves the cutout mode and system UI visibility, adds the full-screen and
 * no-limits window flags and asks for landscape. Leaving puts the saved values back, clears the
 * flags only if they were seen set, and asks for portrait. Both paths then swap the button icon
 * and post what=111 with payload 31 or 32 to the handler of bottomLayer.messageHandler.
 */
package app.player.control.listener;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.player.state.FullScreenState;
import detail.player.MessagePayload;
import detail.player.PlayerMessageHandler;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.vod.layer.BottomLayer;

public class FullScreenClickListener implements View.OnClickListener {
    public final BottomLayer bottomLayer;

    public FullScreenClickListener(BottomLayer bottomLayer) {
        this.bottomLayer = bottomLayer;
    }

    @Override
    public void onClick(View v) {
        FullScreenState state = bottomLayer.fullScreenState;
        // Without a state object nothing is toggled, the icon is not changed and no message is
        // posted.
        if (null == state) return;

        if (state.fullScreen) {
            // The flag flips before the activity lookup, so it changes even when resolveActivity
            // returns null and no window work is done.
            state.fullScreen = false;
            Activity activity = state.resolveActivity(bottomLayer);
            if (activity != null) {
                if (activity.getWindow() != null) {
                    Window window = activity.getWindow();
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // Puts back the mode saved when entering; layoutInDisplayCutoutMode exists
                        // only from API 28.
                        lp.layoutInDisplayCutoutMode = state.savedCutoutMode;
                        window.setAttributes(lp);
                    }
                    int uiOptions = state.savedSystemUiVisibility;
                    window.getDecorView().setSystemUiVisibility(uiOptions);
                }
                // hadFullScreenFlags becomes true only after the flags were added and read back,
                // so they are cleared only when entering saw them applied.
                if (state.hadFullScreenFlags && activity.getWindow() != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            state.fullScreen = true;
            // Reset first, so a true value from an earlier entry cannot survive when the window is
            // null and the flag check below never runs.
            state.hadFullScreenFlags = false;
            Activity activity = state.resolveActivity(bottomLayer);
            if (null != activity) {
                Window window = activity.getWindow();
                if (null != window) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        state.savedCutoutMode = lp.layoutInDisplayCutoutMode;
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(lp);
                    }
                    if (window.getDecorView() != null) {
                        state.savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    state.hadFullScreenFlags =
                            (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                                    == WindowManager.LayoutParams.FLAG_FULLSCREEN;
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Only on entering: what=100 with bottomLayer as its object reaches state.handler
            // about 100 ms later.
            Message getVideoMsg = state.handler
                    .obtainMessage(100, bottomLayer);
            state.handler.sendMessageDelayed(getVideoMsg, 100);
        }
        // Reads the flag after it was flipped, so full screen shows the fullscreen_no icon and
        // normal view shows the fullscreen icon.
        bottomLayer.fullScreenButton.setImageResource(
                bottomLayer.fullScreenState.fullScreen
                        ? R.drawable.ttdp_video_fullscreen_no
                        : R.drawable.ttdp_video_fullscreen);
        PlayerMessageHandler messageHandler = bottomLayer.messageHandler;
        // 31 when full screen was entered, 32 when it was left
        MessagePayload payload = MessagePayload.of(
                bottomLayer.fullScreenState.fullScreen
                        ? 31
                        : 32);
        Handler handler = messageHandler.handler;
        handler.sendMessage(handler.obtainMessage(111, payload));
    }
}

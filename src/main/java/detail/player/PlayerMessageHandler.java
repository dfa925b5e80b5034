/*
 * Takes messages delivered through a WeakHandler bound to the main Looper and turns message 111
 * carrying a MessagePayload into player events. A payload value of 31 switches the detail video
 * fragment into full screen, and 32 switches it back. The switch updates fragment and layout
 * flags, content visibility and the host activity. After that, the payload goes to the player's
 * eventListener whatever its value. listener must be set before messages arrive, and must be a
 * DPPlayerView$OOO0, or messages are dropped or the cast throws.
 */
package detail.player;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView$OOO0;
import com.bytedance.sdk.dp.core.vod.f_2;

import app.common.WeakHandler;
import app.news.detail.model.NewsDetailVideoFragment;
import app.news.sdk.core.ui.detail.VideoPlayerCallback;
import app.news.sdk.core.ui.video.PlayerListener;

public final class PlayerMessageHandler implements WeakHandler.Callback2 {

    public Listener listener;

    /**
     * Built with the instance, bound to the main Looper, with this object as its callback.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    @Override
    public void onMessage(Message msg) {
        // Read once into a local so the null check and the cast below use the same reference; a
        // null listener drops the message.
        final Listener cb = listener;
        if (cb == null) return;

        if (msg.what == 111 && msg.obj instanceof MessagePayload) {
            final MessagePayload payload = (MessagePayload) msg.obj;
            // Throws ClassCastException if listener is any other Listener implementation.
            final DPPlayerView$OOO0 playerCallback = (DPPlayerView$OOO0) cb;
            final PlayerListener playerListener = playerCallback.this$0.playerListener;
            if (playerListener != null) {
                // A non-null playerListener must be a VideoPlayerCallback, or this cast throws.
                final VideoPlayerCallback callback = (VideoPlayerCallback) playerListener;
                final int event = payload.value;
                if (event == 31) {
                    // switch the detail page to full-screen video
                    NewsDetailVideoFragment fragment = callback.fragment;
                    // Fragment and layout flags are set and a layout pass requested before the
                    // content view is hidden, updateVideoLayout runs and the host activity is told
                    // with exitFullScreen(false); onFullScreenChanged(true) comes last.
                    fragment.isFullScreen = true;
                    DPDetailVideoLayout videoLayout = fragment.videoLayout;
                    videoLayout.fullScreen = true;
                    videoLayout.requestLayout();
                    callback.fragment.contentView.setVisibility(View.GONE);
                    NewsDetailVideoFragment.updateVideoLayout(callback.fragment);
                    // A host that is null or not a DPNewsDetailActivity fails instanceof, so the
                    // activity step is skipped.
                    if (callback.fragment.getHostActivity() instanceof DPNewsDetailActivity) {
                        ((DPNewsDetailActivity) callback.fragment.getHostActivity()).exitFullScreen(false);
                    }
                    NewsDetailVideoFragment.onFullScreenChanged(callback.fragment, true);
                } else if (event == 32) {
                    // switch the detail page back from full-screen video
                    NewsDetailVideoFragment fragment = callback.fragment;
                    fragment.isFullScreen = false;
                    DPDetailVideoLayout videoLayout = fragment.videoLayout;
                    videoLayout.fullScreen = false;
                    videoLayout.requestLayout();
                    NewsDetailVideoFragment current = callback.fragment;
                    // On leaving full screen, content marked isContentHidden stays hidden, so only
                    // a view the fragment had shown is restored.
                    if (!current.isContentHidden) {
                        current.contentView.setVisibility(View.VISIBLE);
                    }
                    NewsDetailVideoFragment.updateVideoLayout(callback.fragment);
                    if (callback.fragment.getHostActivity() instanceof DPNewsDetailActivity) {
                        ((DPNewsDetailActivity) callback.fragment.getHostActivity()).exitFullScreen(true);
                    }
                    NewsDetailVideoFragment.onFullScreenChanged(callback.fragment, false);
                }
            }
            // Runs for every code, 31 and 32 included, and also when playerListener is null.
            final f_2 videoListener = playerCallback.this$0.eventListener;
            if (videoListener != null) {
                videoListener.onEvent(payload);
            }
        }
    }

    public interface Listener {
    }
}

// Stand-in for the content SDK's player control bar: play/pause button and seek bar, wired to the project's listeners.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.sdk.dp.core.view.DPSeekBar;

import app.player.control.ForecastSlot;
import app.player.control.PlayerCallback;
import app.player.control.listener.FullScreenClickListener;
import app.player.control.listener.PlayPauseClickListener;
import app.player.state.FullScreenState;
import com.bytedance.sdk.dp.R;
import detail.player.PlayerMessageHandler;
import app.player.control.listener.SeekBarListener;

public class BottomLayer extends LinearLayout implements PlayerCallback {
    /** The player this bar controls. */
    public ForecastSlot player;
    /** True once the player reported prepared. */
    public boolean prepared;
    /** True while the user drags the seek bar. */
    public boolean dragging;
    /** Hides the bar (message 100) a while after the last touch. */
    public final Handler hideHandler;
    public final ImageView playButton;
    public final DPSeekBar seekBar;
    /** The full-screen button. */
    public final ImageView fullScreenButton;
    public boolean playing;
    /** Full-screen state. */
    public FullScreenState fullScreenState;
    /** The player's message handler. */
    public PlayerMessageHandler messageHandler;

    public BottomLayer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hideHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 100 && !dragging) {
                setVisibility(GONE);
            }
            return true;
        });
        playButton = new ImageView(context);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new DPSeekBar(context);
        seekBar.setSeekListener(new SeekBarListener(this));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fullScreenButton = new ImageView(context);
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fullScreenState = new FullScreenState(hideHandler);
        fullScreenButton.setImageResource(R.drawable.ttdp_video_fullscreen);
        fullScreenButton.setOnClickListener(new FullScreenClickListener(this));
        show();
    }

    /** Shows the bar with the play/pause state, and hides it again later. */
    public void show() {
        setVisibility(VISIBLE);
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "pause" : "play");
        hideHandler.removeMessages(100);
        hideHandler.sendEmptyMessageDelayed(100, 5000L);
    }

    @Override
    public void onPrepared() {
        prepared = true;
    }

    @Override
    public void onStart() {
        playing = true;
        show();
    }

    @Override
    public void onProgress(long progress) {
        if (!dragging && player != null && player.getDuration() > 0) {
            seekBar.setProgress((int) (progress * 100 / player.getDuration()));
        }
    }

    @Override
    public void onComplete() {
        playing = false;
        show();
    }

    @Override
    public void onError(int what, String extra, Throwable throwable) {
        playing = false;
    }

    @Override
    public void onSizeChanged(int vWidth, int vHeight) {
    }

    @Override
    public void onBufferingUpdate(int percent, int loading) {
        seekBar.setSecondaryProgress(percent);
    }
}

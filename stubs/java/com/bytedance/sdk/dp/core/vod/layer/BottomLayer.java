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
    public ForecastSlot o0ooo000;
    /** True once the player reported prepared. */
    public boolean oOO0OO;
    /** True while the user drags the seek bar. */
    public boolean oO00Oo0;
    /** Hides the bar (message 100) a while after the last touch. */
    public final Handler o0OoOO00;
    public final ImageView playButton;
    public final DPSeekBar seekBar;
    /** The full-screen button. */
    public final ImageView O000O0;
    public boolean playing;
    /** Full-screen state. */
    public FullScreenState oo0O0oOO;
    /** The player's message handler. */
    public PlayerMessageHandler oO0OOOo_2;

    public BottomLayer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        o0OoOO00 = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 100 && !oO00Oo0) {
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
        O000O0 = new ImageView(context);
        addView(O000O0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        oo0O0oOO = new FullScreenState(o0OoOO00);
        O000O0.setImageResource(R.drawable.ttdp_video_fullscreen);
        O000O0.setOnClickListener(new FullScreenClickListener(this));
        o0ooo000();
    }

    /** Shows the bar with the play/pause state, and hides it again later. */
    public void o0ooo000() {
        setVisibility(VISIBLE);
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "pause" : "play");
        o0OoOO00.removeMessages(100);
        o0OoOO00.sendEmptyMessageDelayed(100, 5000L);
    }

    @Override
    public void onPrepared() {
        oOO0OO = true;
    }

    @Override
    public void onStart() {
        playing = true;
        o0ooo000();
    }

    @Override
    public void onProgress(long progress) {
        if (!oO00Oo0 && o0ooo000 != null && o0ooo000.getDuration() > 0) {
            seekBar.setProgress((int) (progress * 100 / o0ooo000.getDuration()));
        }
    }

    @Override
    public void onComplete() {
        playing = false;
        o0ooo000();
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

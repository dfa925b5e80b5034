// Stand-in for the content SDK's player view: drives the stand-in engine and its layers, and reports to a PlayerCallback.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.core.vod.layer.BottomLayer;
import com.bytedance.sdk.dp.core.vod.layer.ErrorLayer;
import com.bytedance.sdk.dp.core.vod.layer.GestureLayer;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.utils.Error;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.news.model.LocalVideo;
import app.news.model.VideoInfo;
import app.player.control.ForecastSlot;
import app.player.control.PlayerCallback;
import app.news.sdk.core.ui.video.PlayerListener;
import detail.player.PlayerMessageHandler;

public class DPPlayerView extends FrameLayout implements ForecastSlot {
    public final TTVideoEngine engine = DPVodManager.newPlayer();
    public final BottomLayer bottomLayer;
    public final ErrorLayer errorLayer;
    public final GestureLayer gestureLayer;
    /** Forwards the control events (full screen) to the page's listener and to the event listener. */
    public final PlayerMessageHandler messageHandler = new PlayerMessageHandler();
    /** The page's listener, set by the page that shows the player. */
    public PlayerListener playerListener;
    /** Receives every control event. */
    public f_2 eventListener;
    private final List<PlayerCallback> layers = new ArrayList<>();
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private PlayerCallback videoListener;
    /** Sets the source by address, with the request headers of its file. */
    public final Source urlSource = new Source();

    public class Source {
        public void setUrl(String url, java.util.Map<String, String> headers) {
            DPPlayerView.this.setUrl(url);
        }
    }
    /** Paused by pause() while playing: the next start is a continue. */
    private boolean pausedByUser;
    private Object source;
    private long watchedMs;
    private long lastTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            long now = android.os.SystemClock.uptimeMillis();
            watchedMs += now - lastTick;
            lastTick = now;
            long pos = engine.getCurrentPlaybackTime();
            for (PlayerCallback layer : callbacks()) {
                layer.onProgress(pos);
            }
            if (isPlaying()) {
                ticker.postDelayed(this, 200);
            }
        }
    };

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomLayer = new BottomLayer(context);
        bottomLayer.player = this;
        messageHandler.listener = new DPPlayerView$OOO0(this);
        bottomLayer.messageHandler = messageHandler;
        errorLayer = new ErrorLayer(context);
        errorLayer.retryListener = v -> start();
        gestureLayer = new GestureLayer(context, bottomLayer);
        addView(gestureLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(bottomLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addView(errorLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layers.add(bottomLayer);
        layers.add(errorLayer);
        engine.setListener(new VideoEngineListener() {
            @Override
            public void onPrepare(TTVideoEngine e) {
            }

            @Override
            public void onPrepared(TTVideoEngine e) {
                for (PlayerCallback layer : callbacks()) {
                    layer.onPrepared();
                }
            }

            @Override
            public void onRenderStart(TTVideoEngine e) {
                for (PlayerCallback layer : callbacks()) {
                    layer.onRenderStart();
                }
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine e, int state) {
                if (state == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                    lastTick = android.os.SystemClock.uptimeMillis();
                    ticker.removeCallbacks(tick);
                    ticker.postDelayed(tick, 200);
                    for (PlayerCallback layer : callbacks()) {
                        layer.onStart();
                    }
                }
            }

            @Override
            public void onLoadStateChanged(TTVideoEngine e, int state) {
            }

            @Override
            public void onBufferingUpdate(TTVideoEngine e, int percent) {
            }

            @Override
            public void onVideoSizeChanged(TTVideoEngine e, int width, int height) {
            }

            @Override
            public void onStreamChanged(TTVideoEngine e, int type) {
            }

            @Override
            public void onCompletion(TTVideoEngine e) {
                for (PlayerCallback layer : callbacks()) {
                    layer.onComplete();
                }
            }

            @Override
            public void onError(Error error) {
                for (PlayerCallback layer : callbacks()) {
                    layer.onError(error.code, error.description, null);
                }
            }

            @Override
            public void onVideoStatusException(int code) {
            }
        });
    }

    private List<PlayerCallback> callbacks() {
        List<PlayerCallback> all = new ArrayList<>(layers);
        if (videoListener != null) {
            all.add(videoListener);
        }
        return all;
    }

    public void setVideoListener(PlayerCallback listener) {
        videoListener = listener;
    }

    /** The source to play: a URL, a served video model (its first rendition's address) or a local video (its file). */
    public void setUrl(Object source) {
        this.source = source;
        engine.setDirectUrlUseDataLoader(addressOf(source), null);
    }

    private static String addressOf(Object source) {
        if (source instanceof VideoInfo) {
            JSONObject model = ((VideoInfo) source).videoJson;
            JSONObject list = model == null ? null : model.optJSONObject("video_list");
            JSONObject first = list == null ? null : list.optJSONObject("video_1");
            return first == null ? null : first.optString("main_url", null);
        }
        if (source instanceof LocalVideo) {
            return ((LocalVideo) source).path;
        }
        return source == null ? null : String.valueOf(source);
    }

    public Object getSource() {
        return source;
    }

    public void setLooping(boolean looping) {
        engine.setLooping(looping);
    }

    /** True while playing. */
    public boolean isPlaying() {
        return engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }

    /** Starts or resumes. */
    public void start() {
        boolean resuming = pausedByUser;
        pausedByUser = false;
        engine.play();
        if (resuming) {
            for (PlayerCallback layer : callbacks()) {
                layer.onInfo(-41, 0);
            }
        }
    }

    /** Pauses. */
    public void pause() {
        boolean wasPlaying = isPlaying();
        engine.pause();
        if (wasPlaying) {
            pausedByUser = true;
            for (PlayerCallback layer : callbacks()) {
                layer.onInfo(-42, 0);
            }
        }
        bottomLayer.playing = false;
        bottomLayer.show();
    }

    /** Seeks to the position in milliseconds. */
    public void seekTo(long positionMs) {
        engine.seekTo((int) positionMs, null);
    }

    /** Stops playing; the source stays set. */
    public void stop() {
        engine.pause();
        ticker.removeCallbacks(tick);
        bottomLayer.playing = false;
    }

    /** Makes the view ready to play again on a first show or a resume. */
    public void showControls() {
        bottomLayer.show();
    }

    /** Releases the engine. */
    public void release() {
        ticker.removeCallbacks(tick);
        engine.release();
        bottomLayer.playing = false;
        bottomLayer.prepared = false;
    }

    /** Clears the source and the watched time. */
    public void reset() {
        source = null;
        watchedMs = 0;
    }

    @Override
    public long getCurrentPosition() {
        return engine.getCurrentPlaybackTime();
    }

    @Override
    public long getDuration() {
        return engine.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return engine.getDuration() > 0 ? 100 : 0;
    }

    public long getWatchedDuration() {
        return watchedMs;
    }

    /** Pauses while playing, plays while paused. */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }
}

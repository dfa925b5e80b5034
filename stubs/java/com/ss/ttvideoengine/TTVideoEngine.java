// Stand-in for the video engine: no decoding; it reports prepared, playing, the position by the clock, and completion.
package com.ss.ttvideoengine;

import android.os.SystemClock;

import com.ss.ttm.player.PlaybackParams;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    /** Length reported for any source: the stand-in plays no media, so every source lasts this long. */
    public static final int DEFAULT_DURATION_MS = 15000;

    private static boolean initialized;

    private VideoEngineListener listener;
    private PlaybackParams params = new PlaybackParams();
    private String url;
    private String key;
    private boolean prepared;
    private int state = PLAYBACK_STATE_STOPPED;
    private long startedAt;
    private long positionMs;
    private boolean looping;

    public static String getEngineVersion() {
        return "stand-in";
    }

    /** Sets the engine up once for the process. */
    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        this.url = url;
        this.key = key;
        prepared = false;
        positionMs = 0;
        state = PLAYBACK_STATE_STOPPED;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void play() {
        if (url == null) {
            if (listener != null) {
                listener.onError(new com.ss.ttvideoengine.utils.Error(-1, "no source"));
            }
            return;
        }
        if (!prepared) {
            prepared = true;
            if (listener != null) {
                listener.onPrepare(this);
                listener.onPrepared(this);
                listener.onRenderStart(this);
            }
        }
        startedAt = SystemClock.uptimeMillis();
        setState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        if (state == PLAYBACK_STATE_PLAYING) {
            positionMs = getCurrentPlaybackTime();
            setState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void seekTo(int ms, SeekCompletionListener done) {
        positionMs = Math.max(0, Math.min(ms, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (done != null) {
            done.onCompletion(true);
        }
    }

    public void release() {
        prepared = false;
        positionMs = 0;
        setState(PLAYBACK_STATE_STOPPED);
    }

    public int getPlaybackState() {
        getCurrentPlaybackTime();
        return state;
    }

    public int getDuration() {
        return url == null ? 0 : DEFAULT_DURATION_MS;
    }

    /** The position by the clock while playing; completion is reported when it reaches the duration. */
    public int getCurrentPlaybackTime() {
        long pos = positionMs;
        if (state == PLAYBACK_STATE_PLAYING) {
            pos += (long) ((SystemClock.uptimeMillis() - startedAt) * params.getSpeed());
            if (pos >= getDuration()) {
                if (looping) {
                    pos = pos % getDuration();
                } else {
                    pos = getDuration();
                    positionMs = pos;
                    setState(PLAYBACK_STATE_STOPPED);
                    if (listener != null) {
                        listener.onCompletion(this);
                    }
                }
            }
        }
        return (int) pos;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onPlaybackStateChanged(this, newState);
            }
        }
    }
}

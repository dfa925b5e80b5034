/*
 * Wraps a TTVideoEngine behind the AbstractNetRequest contract and turns engineListener callbacks
 * into PlayerCallback calls. onResponse hands the resolved URL to the engine, playRunnable starts
 * playback along with the progress loop, and onStart clears queued messages and releases the
 * engine. Message 1001 drives a 60 ms progress poll that reschedules itself, and playback-state
 * changes start or stop it. The ignoreEvents flag is set when the engine reports playback state 3;
 * it mutes most listener callbacks until a new URL, an error or the next render start clears it.
 */
package net.rentarex;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

import app.common.HashUtils;
import app.common.Logger2;
import app.player.control.PlayerCallback;
import app.util.message.MessageBuilder;

public class TTVideoPlayer extends AbstractNetRequest {

  public ForecastSlot playbackHelper;
  public TTVideoEngine engine;
  public PlaybackParams playbackParams;
  public boolean isPlaying = false;
  public boolean ignoreEvents = false;

  public TTVideoPlayer(Context context) {
    if (context != null) {
      context = context.getApplicationContext();
    }
    playbackHelper = new ForecastSlot();
    // The engine comes from DPVodManager, and its speed is fixed at 1.0 here.
    engine = DPVodManager.newPlayer();

    playbackParams = new PlaybackParams();
    playbackParams.setSpeed(1.0f);
    engine.setPlaybackParams(playbackParams);
  }

  @Override
  public void onResponse(String url, Map<String, String> headers) {
    // Clearing the flag lets events for the new source reach the callback.
    ignoreEvents = false;
    if (engine != null) {
      // headers must be non-null; without a non-empty file_hash header, the MD5 hex of the URL
      // serves as the key, so the same URL always maps to the same key.
      String fileHash = headers.get("file_hash");
      if (TextUtils.isEmpty(fileHash)) {
        fileHash = HashUtils.md5Hex(url);
      }
      engine.setDirectUrlUseDataLoader(url, fileHash);
    }
  }

  @Override
  public void onMessage(Message msg) {
    switch (msg.what) {
      // periodic playback progress update
      case 1001: {
        // The callback is read once into a local so the null check and the call use the same
        // reference.
        PlayerCallback owner = callback;
        if (owner != null) {
          TTVideoEngine e = this.engine;
          owner.onProgress(e != null ? e.getCurrentPlaybackTime() : 0L);
        }
        // The message reschedules itself every 60 ms until removeMessages(1001) or
        // removeCallbacksAndMessages stops it, and it reports 0 progress while there is no engine.
        mainThreadDispatcher.sendEmptyMessageDelayed(1001, 60);
        break;
      }
    }
  }

  @Override
  public void onStart() {
    isPlaying = false;
    ForecastSlot playbackHelper = this.playbackHelper;
    if (playbackHelper != null) {
      playbackHelper.reset();
    }
    // Pending messages, the progress poll included, are dropped before release so no poll reads a
    // released engine; exceptions from release are swallowed.
    mainThreadDispatcher.removeCallbacksAndMessages(null);
    TTVideoEngine e = engine;
    if (e != null) {
      try {
        e.release();
      } catch (Throwable ex) {
        // ignored
      }
    }
  }

  @Override
  public int getRetryCount() {
    TTVideoEngine e = engine;
    if (e != null) {
      // Engine states 1 to 3 pass through unchanged; any other state, or a missing engine, yields
      // 0.
      switch (e.getPlaybackState()) {
        case 1: {
          return 1;
        }
        case 2: {
          return 2;
        }
        case 3: {
          return 3;
        }
      }
    }
    return 0;
  }


  /**
   * -1 means no sample aspect ratio is known, and a positive value rescales heights in
   * onVideoSizeChanged.
   */
  public float sarRatio = -1;
  public final TTVideoListener engineListener = new TTVideoListener() {
    @Override
    public void onPrepare(TTVideoEngine ttVideoEngine) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onPrepare", null);
    }

    @Override
    public void onPrepared(TTVideoEngine ttVideoEngine) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onPrepared", null);
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onStart();
        // The video's pixel dimensions are reported through onBufferingUpdate right after onStart.
        callback.onBufferingUpdate(ttVideoEngine.getVideoWidth(), ttVideoEngine.getVideoHeight());
      }
    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
      Logger2.logDebug("TTPlayer", "onError: " + error.toString(), null);
      // Errors are not filtered by ignoreEvents, and they also clear it.
      ignoreEvents = false;
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onError(error.code, error.toString(), null);
      }
    }

    @Override
    public void onCompletion(TTVideoEngine ttVideoEngine) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onCompletion", null);
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onPrepared();
      }
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int width, int height) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", MessageBuilder.concatFour("onVideoSizeChanged: ", width, ", ", height), null);
      // Only the height is rescaled: 1920x1080 with a ratio of 4:3 gives round(1080 / 1.3333) =
      // 810, so the callback receives 1920x810.
      if (sarRatio > 0) {
        height = Math.round(height / sarRatio);
        Logger2.logDebug("TTPlayer", MessageBuilder.concatFour("onVideoSizeChanged2: ", width, ", ", height), null);
      }
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onBufferingUpdate(width, height);
      }
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int i) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onBufferingUpdate: " + i, null);
    }

    @Override
    public void onRenderStart(TTVideoEngine ttVideoEngine) {
      // While muted, a render start only unmutes and restarts the progress poll, without notifying
      // the callback.
      if (ignoreEvents) {
        ignoreEvents = false;
        mainThreadDispatcher.sendEmptyMessageDelayed(1001, 60);
        return;
      }
      Logger2.logDebug("TTPlayer", "onRenderStart", null);
      mainThreadDispatcher.sendEmptyMessageDelayed(1001, 60);
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onComplete();
      }
    }

    //PlaybackState
    @Override
    public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int i) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onPlaybackStateChanged: " + i, null);
      // Codes start at -40, and states 1, 2 and 3 map to -41, -42 and -43 as the first argument of
      // onSizeChanged. The poll is started only in state 1, and state 3 still reports -43 because
      // the flag is set before the callback call.
      int extra = -40;
      switch (i) {
        case 0: {
          mainThreadDispatcher.removeMessages(1001);
          break;
        }
        case 1: {
          extra = -41;
          mainThreadDispatcher.sendEmptyMessageDelayed(1001, 60);
          break;
        }
        case 2: {
          extra = -42;
          mainThreadDispatcher.removeMessages(1001);
          break;
        }
        case 3: {
          ignoreEvents = true;
          mainThreadDispatcher.removeMessages(1001);
          extra = -43;
          break;
        }
      }
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onSizeChanged(extra, 0);
      }
    }

    //LoadState
    @Override
    public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int i) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onLoadStateChanged: " + i, null);
      PlayerCallback owner = callback;
      if (owner != null) {
        // Load states 1 to 3 map to -31, -32 and -33, and any other load state stays at -30.
        int extra = -30;
        switch (i) {
          case 1: {
            extra = -31;
            break;
          }
          case 2: {
            extra = -32;
            break;
          }
          case 3: {
            extra = -33;
            break;
          }
        }
        owner.onSizeChanged(extra, 0);
      }
    }

    @Override
    public void onStreamChanged(TTVideoEngine ttVideoEngine, int i) {
      if (ignoreEvents) {
        return;
      }
      Logger2.logDebug("TTPlayer", "onStreamChanged: " + i, null);
    }

    @Override
    public void onVideoStatusException(int code) {
      Logger2.logDebug("TTPlayer", "onVideoStatusException: " + code, null);
      ignoreEvents = false;
      PlayerCallback owner = callback;
      if (owner != null) {
        owner.onError(code, "video status error", null);
      }
    }

    @Override
    public void onSARChanged(int x, int y) {
      Logger2.logDebug("TTPlayer", MessageBuilder.concatFour("onSARChanged: ", x, "， ", y), null);
      try {
        // The cast forces float division, so x = 4 and y = 3 give 1.333 rather than 1.
        sarRatio = (float) x / y;
      } catch (Throwable ignore) {
        sarRatio = -1;
      }
    }
  };

  public Runnable playRunnable = new Runnable() {
    @Override
    public void run() {
      // The progress poll is queued before play is called, and exceptions from play are swallowed.
      mainThreadDispatcher.sendEmptyMessageDelayed(1001, 60);
      TTVideoEngine e = engine;
      if (e != null) {
        try {
          e.play();
        } catch (Throwable t) {
          // ignored
        }
      }
    }
  };
}

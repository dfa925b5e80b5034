/*
 * Plays looping background music in a started service. The companion helpers send play or stop
 * intents, and onStartCommand routes on the intent action. One MediaPlayer field keeps the player
 * between commands; it is created on the first play and dropped on stop or low memory.
 */
package app.bgm

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import app.logs.xlog.Logger2
import app.media.playback.PlaybackPreparedListener
import net.ksandroidtyb.fgfctsspeed.cmx.R

class BgmService : Service() {
    companion object {
        @JvmStatic
        fun startPlayback(act: Context) {
            Logger2.info("--start--BgmService")
            val playIntent = Intent(act, BgmService::class.java)
            playIntent.action = "action_play"
            act.startService(playIntent)
        }

        @JvmStatic
        fun stopPlayback(act: Context) {
            val stopIntent = Intent(act, BgmService::class.java)
            stopIntent.action = "action_stop"
            // Stopping also goes through startService, so the running instance handles the stop
            // action in onStartCommand rather than being destroyed directly.
            act.startService(stopIntent)
        }
    }

    var mediaPlayer: MediaPlayer? = null
    override fun onCreate() {
        super.onCreate()
        Logger2.info("-BgmService-onCreate--")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info("-BgmService-onStartCommand--")
        if (intent != null) {
            when (intent.action) {
                "action_play" -> {
                    try {
                        // Reusing an existing player means that a play after a pause continues
                        // from the current position instead of starting over.
                        if (mediaPlayer == null) {
                            mediaPlayer = MediaPlayer.create(this, R.raw.bgi)
                            mediaPlayer!!.isLooping = true
                        }
                        mediaPlayer!!.setOnPreparedListener(PlaybackPreparedListener(this))
                        mediaPlayer!!.start()
                    } catch (e: Exception) {
                        // Any failure while creating or starting the player is only printed, so a
                        // failed play leaves the service running without sound.
                        print( e.message)
                    }

                }

                "action_pause" -> {
                    if (mediaPlayer != null) {
                        mediaPlayer!!.pause()
                    }
                }

                "action_stop" -> {
                    if (mediaPlayer != null) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                }
            }
        }
        // For current targets the base implementation returns START_STICKY, so the system may
        // restart the service with a null intent, which the check above skips.
        return super.onStartCommand(intent, flags, startId)
    }
}

/*
 * Reacts to text-to-speech progress for the weather broadcast on the home real-time view. On start
 * it posts a toast, starts background music and plays the volume animation. On done or error it
 * stops the music, resets the animation to frame 0 and pauses it. UI changes run directly when
 * already on the main thread and are posted to a main-looper Handler otherwise, so callbacks
 * arriving on other threads are covered.
 */
package app.home.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import app.bgm.BgmService
import app.logs.xlog.Logger2
import app.ui.toast.ToastRunnable
import app.ui.toast.ToastUtil
import com.dn.cxs.dragonking.weather.ui.home.view.HomeItemRealView

class WeatherSpeechListener(val realView: HomeItemRealView) :
    UtteranceProgressListener() {
    override fun onDone(utteranceId: String?) {
        Logger2.info("播报-onDone->")
        BgmService.stopPlayback(realView.context)
        // The looper check skips the post on the main thread, so the reset then happens
        // synchronously within the callback.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.setFrame(0)
            realView.binding.mrhtqVolumeLayout.pauseAnimation()
        } else {
            android.os.Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.setFrame(0)
                    realView.binding.mrhtqVolumeLayout.pauseAnimation()
                }
            })
        }
    }

    /**
     * Handles errors the same way as onDone, so the music and animation stop however the utterance
     * ends.
     */
    override fun onError(utteranceId: String?) {
        Logger2.info("播报-onError->")
        BgmService.stopPlayback(realView.context)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.setFrame(0)
            realView.binding.mrhtqVolumeLayout.pauseAnimation()
        } else {
            android.os.Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.setFrame(0)
                    realView.binding.mrhtqVolumeLayout.pauseAnimation()
                }
            })
        }
    }

    override fun onStart(utteranceId: String?) {
        Logger2.info("播报-onStart->")
        // The toast always goes through ToastUtil's main handler, whatever thread this callback
        // runs on.
        ToastUtil.mainHandler.value.post(ToastRunnable("正在为您播放天气预报"))
        BgmService.startPlayback(realView.context)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.playAnimation()
        } else {
            android.os.Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.playAnimation()
                }
            })
        }
    }
}

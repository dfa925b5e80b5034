/*
 * Tracks text-to-speech progress for one realtime weather view. Start shows a toast, starts
 * background music and plays the volume animation. Done and error both stop the music, set the
 * animation back to frame 0 and pause it, so they leave the view in the same state. The callbacks
 * may run off the main thread, so each view change runs directly only on the main looper and is
 * posted to it otherwise.
 */
package app.weather.tts

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import app.bgm.BgmService
import app.logs.xlog.Logger2
import app.ui.toast.ToastRunnable
import app.ui.toast.ToastUtil
import com.dn.weather.view.TqHomeItemRealView

class TtsProgressListener(private val realView: TqHomeItemRealView) : UtteranceProgressListener() {

    override fun onError(utteranceId: String?) {
        Logger2.info("播报-onError->")
        BgmService.stopPlayback(realView.context)
        // Skips an extra post when the callback is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.setFrame(0)
            realView.binding.mrhtqVolumeLayout.pauseAnimation()
        } else {
            // Queues the reset on the main thread, where view changes must run.
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.setFrame(0)
                    realView.binding.mrhtqVolumeLayout.pauseAnimation()
                }
            })
        }
    }

    override fun onStart(utteranceId: String?) {
        Logger2.info("播报-onStart->")
        // The toast is posted through ToastUtil's main handler, since this callback may run on a
        // background thread.
        ToastUtil.getInstance().mainHandler.value.post(ToastRunnable("正在为您播放天气预报"))
        BgmService.startPlayback(realView.context)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.playAnimation()
        } else {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.playAnimation()
                }
            })
        }
    }

    override fun onDone(utteranceId: String?) {
        Logger2.info("播报-onDone->")
        BgmService.stopPlayback(realView.context)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realView.binding.mrhtqVolumeLayout.setFrame(0)
            realView.binding.mrhtqVolumeLayout.pauseAnimation()
        } else {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    realView.binding.mrhtqVolumeLayout.setFrame(0)
                    realView.binding.mrhtqVolumeLayout.pauseAnimation()
                }
            })
        }
    }

}

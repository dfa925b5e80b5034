/*
 * Process-wide wrapper around Android TextToSpeech, obtained through getInstance. initialize must
 * run first: it builds the engine, records whether setup succeeded and ties stopping and shutdown
 * to the given lifecycle. speak then either starts the text or passes a message to its callback.
 * The speaking flag that blocks overlapping requests is set and cleared by the listener installed
 * through setProgressListener.
 */
package com.dn.cxs.dragonking.weather.widget

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.Locale

class TTSManager {
    private var tts: TextToSpeech? = null

    /**
     * Becomes true only in onStart of the wrapper from setProgressListener, so without that
     * listener speak never refuses a request.
     */
    var speaking = false
    private var status: TTS_STATUS = TTS_STATUS.UN_INIT
    var lastErrorCode: MutableLiveData<Int> = MutableLiveData(-1)

    fun initialize(context: Context, lifecycleOwner: LifecycleOwner) {
        // Engine setup finishes asynchronously; until this callback runs, status stays UN_INIT and
        // speak only reports the waiting message.
        tts = TextToSpeech(context) { code ->
            tts?.takeIf { code == TextToSpeech.SUCCESS }?.setLanguage(Locale.getDefault())
            status = if (code == TextToSpeech.SUCCESS) TTS_STATUS.INIT else TTS_STATUS.FAIL
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner,
                                        event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    tts?.let {
                        // Clearing the flag here means the first speak after returning is not
                        // refused.
                        speaking = false;it.stop()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> tts?.shutdown()
                else -> {}
            }
        })
    }

    fun speak(string: String, block: (s: String) -> Unit) {
        if (speaking) return block("请等待当前播报结束")
        when (status) {
            TTS_STATUS.UN_INIT -> block("播报功能初始化中,等待初始化完毕再试")
            TTS_STATUS.INIT -> {
                tts?.apply {
                    setPitch(1.0f)
                    setSpeechRate(1.0f)
                    // QUEUE_FLUSH drops anything still queued, and the current time in
                    // milliseconds serves as the utterance id.
                    speak(string, TextToSpeech.QUEUE_FLUSH, null,
                        System.currentTimeMillis().toString())
                }
            }
            TTS_STATUS.FAIL -> block("播报功能暂不可用")
        }

    }

    fun setProgressListener(eventListener: UtteranceProgressListener) {
        // Does nothing if called before initialize, because tts is still null then.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                speaking = true
                eventListener.onStart(utteranceId)
            }

            override fun onError(
                utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                speaking = false
                eventListener.onError(utteranceId, errorCode)
            }


            override fun onDone(utteranceId: String?) {
                speaking = false
                eventListener.onDone(utteranceId)
            }

            // The deprecated one-argument error callback only clears the flag and is not forwarded
            // to eventListener.
            override fun onError(utteranceId: String?) {
                speaking = false
            }
        })
    }

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy {
            TTSManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    internal enum class TTS_STATUS {
        UN_INIT, INIT, FAIL
    }

}

package app.guide

import android.view.View
import app.crypto.decode.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GuideHelper {

    init {
        StringDecoder.decode(byteArrayOf(), 86)
    }

    // Waits up to 3 seconds for the view to be laid out, then runs the callback
    fun showGuide(scope: CoroutineScope, view: View, callback: () -> Unit) {
        scope.launch {
            val startTime = System.currentTimeMillis()
            while (System.currentTimeMillis() - startTime < 3000) {
                val v = view
                if (v.width <= 0 && v.height <= 0) {
                    delay(50)
                    continue
                }
                callback.invoke()
                break
            }
        }
    }
}

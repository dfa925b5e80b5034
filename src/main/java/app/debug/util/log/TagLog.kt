package app.debug.util.log

import android.util.Log

/** Debug log under a caller's tag. */
object TagLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

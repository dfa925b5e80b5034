package app.support.global

import android.os.Handler

/**
 * The app-wide handler, set when the application is created.
 */
object GlobalHandlers {
    @JvmStatic
    var handler: Handler? = null
}

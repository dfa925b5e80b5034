package app.drawable.dsl.ext

import android.app.Application

/** The application the drawable builders use, kept once it is found. */
object ContextHolder {
    @JvmStatic
    var application: Application? = null
}

package app.weather.ui

import android.content.Context
import android.content.ContextWrapper
import app.context.ActivityContext

/** The activity this context belongs to, found through its wrappers; null when none hosts it. */
fun Context.resolveActivity(): ActivityContext? {
    var context: Context? = this
    while (context != null) {
        if (context is ActivityContext) return context
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

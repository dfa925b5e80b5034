package app.weather.ui

import android.content.Context
import android.content.ContextWrapper
import android.app.Activity
import app.base.component.ActivityContext as HolderOfActivity
import app.base.component.ContextHolder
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

/** This context, an activity, as the holder that hands it out. */
fun Context.asActivityProvider(): ContextHolder = HolderOfActivity(this as Activity)

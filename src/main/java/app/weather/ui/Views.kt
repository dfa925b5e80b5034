package app.weather.ui

import android.view.View
import android.view.ViewGroup

/** Takes this view out of the layout that holds it, if any, so it can be added elsewhere. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Hides this view (GONE) or shows it, as data bindings set it. */
fun View.setViewHidden(hide: Boolean) {
    visibility = if (hide) View.GONE else View.VISIBLE
}

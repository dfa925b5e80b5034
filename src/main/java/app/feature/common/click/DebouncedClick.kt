package app.feature.common.click

import android.os.SystemClock
import android.view.View

/** Runs [onClick] for a tap on this view, ignoring further taps within half a second of it. */
fun View.setOnDebouncedClick(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500L) {
            lastClick = now
            onClick(it)
        }
    }
}

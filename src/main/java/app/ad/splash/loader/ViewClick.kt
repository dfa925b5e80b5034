/*
 * Adds a click handler that ignores rapid repeat clicks.
 */
package app.ad.splash.loader

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

fun View.setOnDebouncedClick(onClick: (View) -> Unit) {
    // throttleFirst lets the first click through and drops any others within the next 500 ms.
    clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { onClick(this) }
}

/*
 * Casts each observed value to ScrollState and passes it to the header fragment's
 * updateHeaderStyle. Any other type throws ClassCastException.
 */
package app.tq.home.ui

import androidx.lifecycle.Observer
import app.weather.scroll.ScrollState

class WeatherStateObserver<T>(private val fragment: HomeHeaderFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val scrollState: ScrollState = value as ScrollState
        fragment.updateHeaderStyle(scrollState)
    }
}

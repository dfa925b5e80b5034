/*
 * Mirrors the selected-location state into the header's location text. The value is treated as a
 * CityInfo result. A Success shows a fixed in-progress text, an Error shows a string resource, and
 * Loading shows the city's display name after logging it.
 */
package app.tq.home.ui

import androidx.lifecycle.Observer
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.util.message.MessageBuilder
import app.weather.databinding.Log2
import app.weather.entity.forecast.CityInfo
import net.ksandroidtyb.fgfctsspeed.cmx.R

class SelectedLocationObserver<T>(private val fragment: HomeHeaderFragment) : Observer<T> {
    override fun onChanged(result: T) {
        // The cast is unchecked, so a value that is not a Result2 fails here with
        // ClassCastException.
        val result2 = result as Result2<CityInfo>
        if (result2 is Result2.Success<*>) {
            val  selectedLocation = (fragment.binding as Log2).selectedLocation
            selectedLocation.setText("定位中...")
        } else if (result2 is Result2.Error<*>) {
            val textView = (fragment.binding as Log2).selectedLocation
            textView.text = fragment.getString(R.string.fr)
        } else if (result2 is Result2.Loading) {
            Logger2.info(MessageBuilder.newBuilderFrom("tester currentCity:").append(result2.value.toString()).toString())
            val textView2 = (fragment.binding as Log2).selectedLocation
            textView2.text = result2.value?.showLocationName
        }
    }
}

/*
 * Observes weather data for HomeFragment. On each update it shows the action container and fills
 * it with the first item's temperature range and a day icon chosen from that item's weather code.
 */
package app.events.holder

import android.view.View
import androidx.lifecycle.Observer
import app.weather.WeatherEnvelope
import app.crypto.decode.Base64Decoder
import app.weather.SkyConIcons

class InfoObserver<T>(@JvmField val fragment: HomeFragment) :
    Observer<T?> {
    override fun onChanged(it: T?) {
        // Requires a non-null WeatherEnvelope with a non-null, non-empty items list; any other
        // value makes this line throw.
        val info = (it as WeatherEnvelope).items!![0]
        fragment.binding.actionContainer.visibility = View.VISIBLE
        val weaIconId: Int = SkyConIcons.getDayIcon(info.weatherCode.toString())
        // A low of 12 and a high of 20 give "12~20", followed by the decoded suffix.
        fragment.binding.cancelText.text =
            info.temperatureLow.toString() + "~" + info.temperatureHigh + Base64Decoder.decode(byteArrayOf(), 24)
        fragment.binding.closeIcon.setImageResource(weaIconId)
    }
}

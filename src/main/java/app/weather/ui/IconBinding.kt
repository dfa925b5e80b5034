package app.weather.ui

import android.widget.ImageView
import app.logs.xlog.Logger2
import app.weather.SkyConIcons
import app.weather.WeatherDisplayWrap

/** Shows the day icon of the model's weather code; a null model leaves the image as it is. */
fun ImageView.bindWeatherIconModelSimple(model: WeatherDisplayWrap?) {
    model ?: return
    val computed = SkyConIcons.getDayIcon(model.weatherCode.toString())
    Logger2.info("bindWeatherIconBig: " + model.weatherCode)
    if (model.weatherIcon == 0) {
        model.weatherIcon = computed
    }
    setImageResource(computed)
}

/** Shows the night icon of the model's weather code; a null model leaves the image as it is. */
fun ImageView.bindWeatherIconModel(model: WeatherDisplayWrap?) {
    model ?: return
    val computed = SkyConIcons.getNightIcon(model.weatherCode.toString())
    Logger2.info("bindWeatherIconBig: " + model.weatherCode)
    if (model.weatherIcon == 0) {
        model.weatherIcon = computed
    }
    setImageResource(computed)
}

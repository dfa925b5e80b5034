package app.weather.ui

import android.widget.ImageView
import app.logs.xlog.Logger2
import app.weather.SkyConIcons
import app.weather.WeatherData
import app.weather.WeatherDisplayWrap
import net.ksandroidtyb.fgfctsspeed.cmx.R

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

/** Shows the icon of the day's daytime weather, or of its night weather. */
fun bindWeatherIcon(image: ImageView, data: WeatherData, daytime: Boolean) {
    image.setImageResource(
        if (daytime) SkyConIcons.getDayIcon(data.weatherCode) else SkyConIcons.getNightIcon(data.nightWeatherCode)
    )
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

/** Sets the background of the weather's kind (clear, cloudy, haze, rain, snow) for the model's code. */
fun android.view.View.setBackgroundWeatherIcon(model: WeatherDisplayWrap) {
    val computed = when (model.weatherCode.toString()) {
        "CLOUDY", "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_bg_cloudy
        "DUST", "HEAVY_HAZE", "LIGHT_HAZE", "MODERATE_HAZE", "SAND", "WIND" -> R.drawable.weather_bg_haze
        "STORM_RAIN", "HEAVY_RAIN", "LIGHT_RAIN", "MODERATE_RAIN" -> R.drawable.weather_bg_rain
        "STORM_SNOW", "HEAVY_SNOW", "LIGHT_SNOW", "MODERATE_SNOW" -> R.drawable.weather_bg_snow
        else -> R.drawable.weather_bg_default
    }
    if (model.weatherIcon == 0) {
        model.weatherIcon = computed
    }
    setBackgroundResource(computed)
}

/** The text, or "--" when it is empty. */
fun CharSequence.ifEmptyOrDashes(): String = ifEmptyOrDefault("--")

/** The text, or [default] when it is empty. */
fun CharSequence.ifEmptyOrDefault(default: CharSequence): String = (if (isEmpty()) default else this).toString()

/*
 * Click handler for the home realtime view. Each click logs a listen event and then starts the
 * spoken weather broadcast for the view it holds.
 */
package app.weather.tts

import android.view.View
import app.debug.cache.EventBus
import com.dn.weather.view.TqHomeItemRealView

/**
 * 首页天气预报
 */
class RealItemClickListener (private val realView: TqHomeItemRealView): View.OnClickListener
{
    override fun onClick(view: View) {
        EventBus.getInstance().logEvent("Z_weather_listen_click")
        TqHomeItemRealView.broadcastWeather(realView)
    }
}

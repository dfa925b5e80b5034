package app.media.loader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's image requests for a context: Glide's request manager, whose loads come back as [SessionLogger]. */
object DailyForecast {

    fun cacheLazy(context: Context): Requests = Requests(Glide.with(context))

    class Requests(private val manager: RequestManager) {
        fun load(source: Any): SessionLogger<Drawable> = SessionLogger(manager.load(source))
    }
}

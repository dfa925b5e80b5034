package app.media.loader

import android.widget.ImageView
import app.image.requests.ImageDefaults
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** One image request of the app on Glide's [RequestBuilder]: its options are set step by step, then it loads into a view. */
class SessionLogger<T>(private var request: RequestBuilder<T>) {

    fun overrideSize(width: Int, height: Int) {
        request = request.override(width, height)
    }

    fun placeholder(resId: Int) {
        request = request.placeholder(resId)
    }

    fun error(resId: Int) {
        request = request.error(resId)
    }

    /** The image fills the view, cropped at its centre. */
    fun finish() {
        request = request.centerCrop()
    }

    /** The whole image fits inside the view. */
    fun finishFallback() {
        request = request.fitCenter()
    }

    /** The app's shared cross fade from the placeholder to the image. */
    @Suppress("UNCHECKED_CAST")
    fun prepare() {
        request = request.transition(
            DrawableTransitionOptions.with(ImageDefaults.crossFadeFactory) as TransitionOptions<*, in T>
        )
    }

    fun into(view: ImageView) {
        request.into(view)
    }
}

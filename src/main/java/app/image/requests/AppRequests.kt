package app.image.requests

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** The app's request manager and request builder: Glide's. */
typealias AppRequestManager = com.bumptech.glide.RequestManager
typealias AppRequestBuilder<T> = RequestBuilder<T>

/** Defaults shared by the app's image requests. */
object ImageDefaults {
    /** A 300 ms cross fade from the placeholder to the loaded image. */
    @JvmField
    val crossFadeFactory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
}

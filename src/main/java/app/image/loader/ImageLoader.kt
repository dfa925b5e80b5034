package app.image.loader

import android.content.Context
import app.image.loader.manager.RequestManagerRetriever
import com.bumptech.glide.Glide

/** The app's image loader: hands each load on to Glide, which it starts for the application. */
class ImageLoader private constructor(val glide: Glide) {

    val requestManagerRetriever = RequestManagerRetriever()

    companion object {
        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun get(context: Context): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(Glide.get(context.applicationContext)).also { instance = it }
            }
    }
}

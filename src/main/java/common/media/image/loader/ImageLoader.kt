package common.media.image.loader

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images into views through Glide, tied to the view's lifecycle. */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, resId: Int) {
        Glide.with(view).load(resId).into(view)
    }
}

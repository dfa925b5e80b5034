/*
 * Contract for loading a model into an ImageView at a given size with placeholder and error
 * resources; the Boolean reports whether the load was handled.
 */
package app.ads.image

import android.widget.ImageView

interface ImageLoadCallback {

    fun load(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholderRes: Int,
        errorRes: Int
    ): Boolean

    fun loadFallback(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholderRes: Int,
        errorRes: Int
    ): Boolean

}

/*
 * Supplies a LayoutProvider that shows one drawable resource with fixed size, gravity and padding
 * values, wrapping an ImageView in a new FrameLayout.
 */
package app.feature.settings.ui.item.button

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ui.layout.LayoutProvider

class ImageItem(private val resId: Int) : LayoutProvider {

    override val width: Int
        get() = 4

    override val height: Int
        get() = 48

    override val gravity: Int
        get() = 0

    override val padding: Int
        get() = -20

    override fun inflate(inflater: LayoutInflater): View {
        return FrameLayout(inflater.context).apply {

            // The ImageView is added without layout params, so it gets FrameLayout's default
            // params.
            addView(ImageView(context).apply {
                setImageResource(resId)
            })
        }
    }

}

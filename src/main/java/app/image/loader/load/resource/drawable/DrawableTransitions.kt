/*
 * Glide transition options for drawables, whose transition is applied whenever the
 * transitionFactory property is set.
 */
package app.image.loader.load.resource.drawable

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.TransitionFactory

/** Transition options for drawables: the transition comes from transitionFactory. */
class DrawableTransitions : TransitionOptions<DrawableTransitions, Drawable>() {
    var transitionFactory: TransitionFactory<in Drawable>? = null
        set(value) {
            field = value
            // Setting null stores null but leaves the last applied transition in place.
            if (value != null) {
                transition(value)
            }
        }
}

/*
 * Observes animation events and, when an event reports isRepeat, writes the event's name into the
 * parent's gold view.
 */
package app.widgets

import app.animation.transition.AnimationEvent
import androidx.lifecycle.Observer

internal class GoldObserver<T>(
    private val parent: GoldUpdateLambda
) : Observer<T> {

    override fun onChanged(it: T) {
        val animProgress = it as AnimationEvent
        if (animProgress.isRepeat()) {
            parent.goldView.myselfGold.text = "${animProgress.name}"
        }
    }
}

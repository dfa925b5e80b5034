package app.widgets

import app.animation.transition.AnimationEvent
import o0OoOO00.O0O000O.oooo0O00_2

internal class GoldObserver<T>(
    private val parent: GoldUpdateLambda
) : oooo0O00_2<T> {

    override fun onChanged(it: T) {
        val animProgress = it as AnimationEvent
        if (animProgress.isRepeat()) {
            parent.goldView.myselfGold.text = "${animProgress.name}"
        }
    }
}

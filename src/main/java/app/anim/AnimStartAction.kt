/*
 * A callback for the zoom animation that ignores the event live data it is given.
 */
package app.anim

import app.animation.transition.AnimationEvent
import androidx.lifecycle.MutableLiveData

// 缩放动画使用的空回调
internal object AnimStartAction : (MutableLiveData<AnimationEvent>) -> Unit {
    override fun invoke(p: MutableLiveData<AnimationEvent>) {

    }
}

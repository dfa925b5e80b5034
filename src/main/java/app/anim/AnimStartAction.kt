package app.anim

import app.animation.transition.AnimationEvent
import o0OoOO00.O0O000O.oo000OoO_2

// 缩放动画使用的空回调
internal object AnimStartAction : (oo000OoO_2<AnimationEvent>) -> Unit {
    override fun invoke(p: oo000OoO_2<AnimationEvent>) {

    }
}

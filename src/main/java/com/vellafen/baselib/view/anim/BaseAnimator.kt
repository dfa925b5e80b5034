package com.vellafen.baselib.view.anim

import android.animation.Animator

/** A running view animation that its owner can stop. */
open class BaseAnimator(private val animator: Animator) {

    val isRunning: Boolean
        get() = animator.isRunning

    fun start(): BaseAnimator {
        animator.start()
        return this
    }

    fun cancel() {
        animator.cancel()
    }
}

/*
 * Models animation callbacks as a closed set of event types, each answering through the three
 * abstract predicates whether it marks a start, a repeat or an end. Start and end events carry the
 * animator that raised them. Repeat and cancel events carry neither a name nor an animator, and
 * the named event carries only its name.
 */
package app.animation.transition

import android.animation.Animator

/**
 * Event published for the callbacks of an animation.
 */
sealed class AnimationEvent constructor(
    val name: String? = null,

    val animator: Animator? = null
) {

    abstract fun isEnd(): Boolean

    abstract fun isStart(): Boolean

    abstract fun isRepeat(): Boolean

    @Suppress("unused")
    class StartEvent constructor(animator: Animator?) :
        AnimationEvent(animator = animator) {

        override fun isEnd(): Boolean = false

        override fun isStart(): Boolean = true

        override fun isRepeat(): Boolean = false
    }

    class RepeatEvent : AnimationEvent() {

        override fun isEnd(): Boolean = false

        override fun isStart(): Boolean = false

        override fun isRepeat(): Boolean = false
    }

    @Suppress("unused")
    class EndEvent constructor(animator: Animator?) :
        AnimationEvent(animator = animator) {

        override fun isEnd(): Boolean = true

        override fun isStart(): Boolean = false

        override fun isRepeat(): Boolean = false
    }

    @Suppress("unused")
    class CancelEvent : AnimationEvent() {

        override fun isEnd(): Boolean = false

        override fun isStart(): Boolean = false

        override fun isRepeat(): Boolean = false
    }

    /**
     * Reports itself as a repeat because isEnabled is fixed at true, and it never counts as a
     * start or an end.
     */
    class NamedEvent constructor(name: String) : AnimationEvent(name = name) {

        val isEnabled: Boolean = true

        override fun isEnd(): Boolean = false

        override fun isStart(): Boolean = false

        override fun isRepeat(): Boolean = isEnabled
    }
}

package com.mc.cpyr.lib_common.utils.anim

/** Kinds of page animation; the ordinal picks the animation controller (the wheel's rotation, the progress value). */
enum class AnimType {
    ROTATION, VALUE
}

package com.mc.cpyr.lib_common.utils

/** Where a game screen was opened from; [desp] describes it in the log. */
enum class Source(val desp: String) {
    SUSPENSE("suspense")
}

package com.tz.gg.zz.lock.empty

/** How the lock screen's news page last loaded: nothing yet, failed, or shown (ordinal 2, see NewsStateObserver). */
enum class NewsState {
    EMPTY,
    ERROR,
    SUCCESS
}

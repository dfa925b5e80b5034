package com.vellafen.base.feed.core

/** The module a feed log line belongs to. */
enum class LogModule {
    DEFAULT
}

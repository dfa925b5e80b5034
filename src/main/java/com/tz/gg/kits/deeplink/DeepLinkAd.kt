package com.tz.gg.kits.deeplink

/** Ad positions a deep link may name as its first path segment; the app names none, so no segment matches one. */
enum class DeepLinkAd(val position: String) {
    ;
}

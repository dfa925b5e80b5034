package app.ad.listener

/** The ad facade under the name most of its callers use; its body is [SessionLogger]. */
typealias AdLoader = SessionLogger

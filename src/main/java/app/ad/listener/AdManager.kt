package app.ad.listener

/** The ad facade under another of its callers' names; its body is [SessionLogger]. */
typealias AdManager = SessionLogger

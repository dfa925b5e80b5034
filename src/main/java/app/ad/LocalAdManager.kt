package app.ad

/** The ad facade under another of its callers' names; its body is [app.ad.listener.SessionLogger]. */
typealias LocalAdManager = app.ad.listener.SessionLogger

package app.ui.pager

/** A news tab: the feed code calls [FeedVideoHolder] (name, code, status) by this name too. */
typealias Category = FeedVideoHolder

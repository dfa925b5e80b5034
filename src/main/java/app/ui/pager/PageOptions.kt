package app.ui.pager

/** The options that [PageInjector] is built with; the content-feed list's injector takes none. */
class PageOptions

package app.ads.feed

/** Holder of the tab helpers: TabsObserver builds each tab's custom view through it. */
object MultiTypeRegistry

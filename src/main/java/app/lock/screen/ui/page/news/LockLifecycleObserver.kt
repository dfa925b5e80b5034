package app.lock.screen.ui.page.news

/** The lock screen's lifecycle observer is the one in app.events.holder. */
typealias LockLifecycleObserver = app.events.holder.LifecycleObserverBinder

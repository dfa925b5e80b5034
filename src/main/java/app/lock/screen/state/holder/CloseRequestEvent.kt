package app.lock.screen.state.holder

/** Posted on the event bus to close the lock screen. */
class CloseRequestEvent

package app.lock.screen.event.shown

/** Posted on the event bus when the lock screen comes to the front. */
class LockShownEvent

package app.ui.pager

class LiveResult<T> : ValueHolder<Resource<T>>()

/** The message calls' reply: [LiveResult] under the name [MessageApi] gives it. */
typealias MessageResponse<T> = LiveResult<T>

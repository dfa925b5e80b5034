package itsprops.state

/** The settable observed value of the console: the app's MutableStateValue under the name its callers use. */
typealias MutableStateValue<T> = app.livedata.MutableStateValue<T>

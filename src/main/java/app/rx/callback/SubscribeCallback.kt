/*
 * Callback for the start of a subscription and for errors, each error carrying a boolean flag.
 */
package app.rx.callback

interface SubscribeCallback {
    fun onStart()
    fun onError(fromSubscription: Boolean, e: Throwable)
}

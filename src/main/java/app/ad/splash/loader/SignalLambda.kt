/*
 * Adapts a Boolean callback into a one-argument function that reports true.
 */
package app.ad.splash.loader

import app.data.resource.ResultCallback

class SignalLambda(private val consumer: ResultCallback<Boolean>) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // If event is not a non-null Int, this throws and the consumer is not called.
        event as Int
        consumer.accept(true)
    }
}

/*
 * Error consumer that drops every Throwable it receives without acting.
 */
package app.ads.receiver

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(result: Throwable) = Unit
}

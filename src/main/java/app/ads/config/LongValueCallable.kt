/*
 * A Callable that always returns the Long it was constructed with.
 */
package app.ads.config

import java.util.concurrent.Callable

internal class LongValueCallable<V>(@JvmField val value: Long) : Callable<Long> {
    override fun call(): Long = value
}

/*
 * Callable that returns the Int fixed at construction on every call.
 */
package app.ads.config

import java.util.concurrent.Callable

class IntCallable<T>(val value: Int) : Callable<Int> {
    override fun call(): Int = value
}

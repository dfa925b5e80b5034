/*
 * Caches the value from valueProvider, using defaultValueProvider when that yields null.
 */
package app.util.lazy

import java.util.concurrent.Callable
import kotlin.reflect.KProperty

open class CachedValueDelegate(
    @JvmField val defaultValueProvider: Callable<*>, @JvmField val valueProvider: Callable<*>
) {

    @JvmField
    var cachedValue: Any? = null

    open fun getValue(property: KProperty<*>): Any {
        if (cachedValue == null) {
            cachedValue = valueProvider.call()
        }
        if (cachedValue == null) {
            cachedValue = defaultValueProvider.call()
        }
        // If both providers return null, !! throws, and while cachedValue stays null each access
        // calls the providers again.
        return cachedValue!!
    }

}

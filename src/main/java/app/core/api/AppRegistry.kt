/*
 * Holds one process-wide AppInfo in an atomic reference that trySetInstance fills once.
 */
package app.core.api

import java.util.concurrent.atomic.AtomicReference

object AppRegistry {

    @JvmField
    val instance = AtomicReference<AppInfo>()

    @JvmStatic
    fun trySetInstance(provider: AppInfo): Boolean {
        return instance.compareAndSet(null, provider)
    }
}

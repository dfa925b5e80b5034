/*
 * Success callback for KvStore's async write, which discards the stored entity.
 */
package app.net.config.loader

import app.repo.kv.lite.KvEntity

internal object ResultChecker : (KvEntity) -> Unit {
    override fun invoke(kvEntity: KvEntity) {
        return
    }
}

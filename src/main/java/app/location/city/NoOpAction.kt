/*
 * Accepts any KvEntity and returns without reading or storing it.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

object NoOpAction: (KvEntity)->Unit {
    override fun invoke(entity: KvEntity) {
    }
}

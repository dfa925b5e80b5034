/*
 * Success callback for KV writes; it ignores the stored entity.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

object ItemDiscarder:( KvEntity) -> Unit {
    override fun invoke(p1: KvEntity ) = Unit
}

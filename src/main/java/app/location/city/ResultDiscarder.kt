/*
 * Success callback for KV writes; it discards the entity.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

 object ResultDiscarder :( KvEntity) -> Unit {

    override fun invoke(p1: KvEntity ) = Unit


}

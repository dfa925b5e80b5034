/*
 * Accepts a KvEntity and does nothing with it.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

/**
 * 忽略存储结果的回调.
 */
object ItemMapper : (KvEntity) -> Unit {
    override fun invoke(entity: KvEntity) {
    }
}

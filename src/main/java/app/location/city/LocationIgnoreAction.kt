/*
 * Takes a KvEntity argument and ignores it, so invoking it has no effect.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

object LocationIgnoreAction: (KvEntity)->Unit {
    override fun invoke(entity: KvEntity) {
    }
}

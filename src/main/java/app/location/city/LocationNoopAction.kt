/*
 * Receives a KvEntity and does nothing with it; calling it changes no state.
 */
package app.location.city

import app.repo.kv.lite.KvEntity

object LocationNoopAction: (KvEntity)->Unit {
    override fun invoke(entity: KvEntity) {
    }
}

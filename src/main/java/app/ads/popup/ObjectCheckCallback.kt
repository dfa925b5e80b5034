/*
 * Callback that takes a KvEntity, ignores it, and returns Unit.
 */
package app.ads.popup

import app.repo.kv.lite.KvEntity

class ObjectCheckCallback : Function1<KvEntity, Unit> {
    override fun invoke(kv: KvEntity) {
        // No-op.
    }
}

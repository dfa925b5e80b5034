package app.location.city

import app.repo.kv.lite.KvEntity

/**
 * Takes any entry and returns Unit without touching it.
 */
object IgnoreResultLambda : (KvEntity) -> Unit {
    override fun invoke(entity: KvEntity) {
        // the stored entry is not needed
    }
}

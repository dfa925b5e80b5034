/*
 * Stores KvEntity rows by key. Subclasses supply insert, update, lookup and count, and save
 * combines them into an upsert that fills in missing timestamps.
 */
package app.repo.kv.lite

abstract class KvEntityRepository {
    abstract fun insert(e: KvEntity)

    abstract fun update(e: KvEntity)

    abstract fun findByKey(key: String): KvEntity?

    /** Inserts or updates the entry, keeping the original creation time of an existing key. */
    open fun save(kvEntity: KvEntity): KvEntity {
        // A createdAt or updatedAt of 0 counts as unset and gets the current time.
        val now = System.currentTimeMillis()
        if (kvEntity.createdAt == 0L) kvEntity.createdAt = now
        if (kvEntity.updatedAt == 0L) kvEntity.updatedAt = now
        val existing = findByKey(kvEntity.key)
        if (existing != null) {
            // Any createdAt the caller passed is overwritten, so a key saved again keeps its first
            // creation time, while updatedAt stays as passed.
            kvEntity.createdAt = existing.createdAt
            update(kvEntity)
        } else {
            insert(kvEntity)
        }
        return kvEntity
    }

    abstract fun countRows(e: KvEntity): Int
}

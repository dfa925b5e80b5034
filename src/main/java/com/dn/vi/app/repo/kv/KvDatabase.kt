package com.dn.vi.app.repo.kv

import androidx.room.RoomDatabase
import app.repo.kv.lite.KvEntityRepository

/**
 * Room generates the concrete subclass and the DAO accessor implementations.
 */
abstract class KvDatabase : RoomDatabase() {

    // define all of your daos here!
    abstract fun kvDao(): KvEntityRepository
}

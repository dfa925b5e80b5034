package com.vellafen.api.db

import androidx.room.Room
import androidx.room.RoomDatabase
import app.base.component.AppHolder
import app.convert.AdRecordQuery

/**
 * The junk database: the stored records (RecordData) of the app folders that the cleaner looks up by key.
 * Room's generated subclass is JunkDatabase_Impl; its DAO is AdRecordDao.
 */
abstract class JunkDatabase : RoomDatabase() {

    abstract fun junkDao(): AdRecordQuery

    companion object {
        /** Created once by createInstance(); callers lock on this companion around both. */
        @JvmStatic
        @Volatile
        var instance: JunkDatabase? = null

        @JvmStatic
        fun createInstance() {
            instance = Room.databaseBuilder(AppHolder.app, JunkDatabase::class.java, "junk.db").build()
        }
    }
}

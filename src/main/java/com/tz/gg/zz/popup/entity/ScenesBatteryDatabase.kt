/*
 * Defines a Room database that exposes a TaskDao, with a companion that builds it under a fixed
 * name and registers a migration from schema version 1 to 2. The companion also holds a mutable
 * instance field, which buildDatabase neither reads nor sets.
 */
package com.tz.gg.zz.popup.entity

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download.task.store.TaskDao
import app.crash.util.o00O0O0o

abstract class ScenesBatteryDatabase : RoomDatabase() {
    abstract val batteryDao: TaskDao

    companion object {
        var instance: ScenesBatteryDatabase? = null

        /**
         * Runs three SQL statements in order when an existing version 1 database is opened;
         * without it Room would reject the version change instead of upgrading.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 77))
                database.execSQL(o00O0O0o.oOoo0oO0(byteArrayOf(), 72))
                database.execSQL(o00O0O0o.oOoo0oO0(byteArrayOf(), 235))
            }
        }

        /**
         * Runs once, when the companion object is initialized, before its members are first used.
         */
        init {
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 50)
        }

        /**
         * Each call builds a new database object, since nothing here caches the result.
         */
        fun buildDatabase(context: Context): ScenesBatteryDatabase {
            return Room.databaseBuilder(
                context, ScenesBatteryDatabase::class.java, o00O0O0o.oOoo0oO0(byteArrayOf(), 72)
            )
                .addMigrations(MIGRATION_1_2).build()
        }
    }
}

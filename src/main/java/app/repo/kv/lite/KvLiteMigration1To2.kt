/*
 * Room migration from version 1 to 2 that adds column int2 to kvlite, with existing rows set to
 * the default 0.
 */
package app.repo.kv.lite

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class KvLiteMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE kvlite ADD COLUMN int2 INTEGER NOT NULL DEFAULT (0)")
    }
}

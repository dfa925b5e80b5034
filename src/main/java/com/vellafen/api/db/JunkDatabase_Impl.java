/*
 * Supplies Room's machinery for JunkDatabase. createOpenHelper builds a helper whose delegate
 * creates, drops and checks the RecordData table and room_master_table, then hands it to the
 * configured SQLite helper factory. createInvalidationTracker watches RecordData. clearAllTables
 * empties that table. junkDao lazily creates one AdRecordDao per database instance.
 */
package com.vellafen.api.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.convert.AdRecordDao;
import app.convert.AdRecordQuery;

/**
 * The database class Room generates for JunkDatabase: one table, `RecordData` (the entity's fields as columns), at
 * schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JunkDatabase_Impl extends JunkDatabase {
  // Volatile so that a DAO assigned inside the lock in junkDao is seen by threads reading it
  // without the lock.
  private volatile AdRecordQuery _junkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, the version Room compares with the file on disk to decide
    // whether to migrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror the entity's fields, and recordId is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordData` (`recordId` INTEGER, `title` TEXT, `author` TEXT, `rating` INTEGER, `version` INTEGER, `category` TEXT, `note` TEXT, `source` TEXT, `sortOrder` INTEGER, `path` TEXT, PRIMARY KEY(`recordId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here under id 42 must equal the identity hash passed to RoomOpenHelper
        // ("junk-1"); Room compares the two on open and refuses a mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'junk-1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RecordData`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized, and both happen before
        // any user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // A table passes when it has recordId, title and path; no other columns are checked. On
        // failure, the message includes the table as found.
        final TableInfo _existing = TableInfo.read(_db, "RecordData");
        final boolean _ok = _existing.columns.containsKey("recordId") && _existing.columns.containsKey("title")
            && _existing.columns.containsKey("path");
        return new RoomOpenHelper.ValidationResult(_ok, _ok ? null : "RecordData(app.record.RecordData): " + _existing);
      }
    }, "junk-1", "junk-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the actual SQLite helper using this name and
    // callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only RecordData is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordData");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction sits in finally so the transaction
      // closes even if the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL is checkpointed so that VACUUM can shrink the file. VACUUM cannot run inside a
      // transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdRecordQuery junkDao() {
    // After the first call, this returns without taking the lock; the synchronized block runs only
    // while the DAO is unset.
    if (_junkDao != null) {
      return _junkDao;
    } else {
      synchronized(this) {
        if(_junkDao == null) {
          _junkDao = new AdRecordDao(this);
        }
        return _junkDao;
      }
    }
  }
}

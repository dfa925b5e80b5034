/*
 * Room database implementation for one key-value table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and checks the kvlite table, and passes it to the configured SQLite
 * open-helper factory. When the database opens, the delegate stores it and starts the invalidation
 * tracker, which watches kvlite for changes. clearAllTables empties the table in a transaction,
 * and kvDao lazily builds a single DAO instance.
 */
package com.dn.vi.app.repo.kv;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.repo.kv.lite.KvEntityRepository;
import app.repo.kv.lite.kvliteDao_Impl;

/**
 * The database class Room generates for KvDatabase: one table, `kvlite`, at schema version 2.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KvDatabase_Impl extends KvDatabase {
  private volatile KvEntityRepository _kvDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 and the two kvlite-2 strings are the schema version and identity hashes that Room
    // compares with room_master_table on open. A stored hash that differs is treated as a schema
    // mismatch.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // keys is the primary key, so there is one row per key. int2 defaults to 0, so inserts
        // that leave it out still meet NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kvlite` (`keys` TEXT NOT NULL, `text1` TEXT, `int1` INTEGER NOT NULL, `int2` INTEGER NOT NULL DEFAULT (0), `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, PRIMARY KEY(`keys`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that is checked on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'kvlite-2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only kvlite is dropped; room_master_table stays and is rewritten by the INSERT OR
        // REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `kvlite`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts change tracking before any registered callback sees
        // it, so callbacks can already query through Room.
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
        // Only column names are checked, not types, nullability or the primary key; for example, a
        // kvlite whose int2 lacks its default still passes.
        final TableInfo _existing = TableInfo.read(_db, "kvlite");
        final boolean _ok = _existing.columns.containsKey("keys") && _existing.columns.containsKey("text1")
            && _existing.columns.containsKey("int1") && _existing.columns.containsKey("int2")
            && _existing.columns.containsKey("created_at") && _existing.columns.containsKey("update_at");
        // On failure the message carries the table info as read, showing which columns exist.
        return new RoomOpenHelper.ValidationResult(_ok, _ok ? null : "kvlite(app.repo.kv.lite.KvEntity): " + _existing);
      }
    }, "kvlite-2", "kvlite-2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker follows only kvlite.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kvlite");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kvlite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged changes into the main
      // file. VACUUM then compacts it, but only outside a transaction, where SQLite allows it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public KvEntityRepository kvDao() {
    // Double-checked lazy init: the volatile field lets the fast path skip the lock once the DAO
    // is set, and the second check inside synchronized ensures only one DAO is created.
    if (_kvDao != null) {
      return _kvDao;
    } else {
      synchronized(this) {
        if(_kvDao == null) {
          _kvDao = new kvliteDao_Impl(this);
        }
        return _kvDao;
      }
    }
  }
}

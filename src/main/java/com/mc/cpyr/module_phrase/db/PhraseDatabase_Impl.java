/*
 * Room database implementation for schema version 1 that creates, drops, validates and tracks one
 * table and four views, and hands out one lazily built DAO. The SQL text, table, view and column
 * names are all produced at run time by CrashUtils.xorDecodeString and
 * Base64Decoder.decodeBase64Keyed. createOpenHelper wires the schema callbacks into a
 * RoomOpenHelper, and Room drives them in the order create or migrate, validate, then open.
 * createInvalidationTracker tells Room which table each view reads, and clearAllTables and
 * phraseDao work through the helper that createOpenHelper builds.
 */
package com.mc.cpyr.module_phrase.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.cache.dao.CacheDaoImpl;
import app.cache.dao.ScratchRepository;
import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhraseDatabase_Impl extends PhraseDatabase {
  // Read (without effect) by the open-helper lifecycle callbacks.
  public static final int LIFECYCLE_MARKER;

  // Set once by phraseDao; volatile so the unlocked null check there sees a fully built instance
  // published by another thread.
  public volatile ScratchRepository cacheDao;

  static {
    LIFECYCLE_MARKER = 0;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version; RoomOpenHelper compares it with the file's
    // stored version to decide between create, migrate and plain open, and the two strings passed
    // after the delegate are its identity and legacy hashes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls createAllTables when the file has no schema yet, and again after
        // dropAllTables in a destructive migration; the eleven statements run one after another in
        // this order.
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 177));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 159));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 176));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 237));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 68));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 62));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 177));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 9));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 100));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 229));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 203));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by Room only on a destructive fallback migration; the five drop statements run
        // before any callback hears of it.
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 205));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 207));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 67));
        _db.execSQL(CrashUtils.xorDecodeString(new byte[]{}, 114));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[]{}, 86));
        int marker = PhraseDatabase_Impl.LIFECYCLE_MARKER;
        // mCallbacks is null when no callbacks were added on the builder, so each notifier loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so registered callbacks see the complete schema.
        int marker = PhraseDatabase_Impl.LIFECYCLE_MARKER;
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        int marker = PhraseDatabase_Impl.LIFECYCLE_MARKER;
        // mDatabase must be set before the tracker is initialised and before callbacks run, so
        // anything they query reaches this connection.
        mDatabase = _db;
        // Sets up the change-tracking state on this connection; without it observers of the tables
        // and views would never be notified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrations alter tables, so those triggers do not
        // fire mid-migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live schema against the expected one, stopping at the first mismatch; when Room
      // gets an invalid result it throws IllegalStateException with the message, which pairs the
      // expected description with the one found.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Seven expected columns; each Column gets name, SQL type, not-null flag, primary-key
        // position and default value; the first is the sole primary-key column (position 1), and
        // only the seventh may be null.
        final HashMap<String, TableInfo.Column> _columnsKeywords = new HashMap<String, TableInfo.Column>(7);
        _columnsKeywords.put(CrashUtils.xorDecodeString(new byte[]{}, 155), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[]{}, 194), CrashUtils.xorDecodeString(new byte[]{}, 105), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 198), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[]{}, 248), CrashUtils.xorDecodeString(new byte[]{}, 198), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 228), new TableInfo.Column(CrashUtils.xorDecodeString(new byte[]{}, 168), CrashUtils.xorDecodeString(new byte[]{}, 129), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 199), new TableInfo.Column(CrashUtils.xorDecodeString(new byte[]{}, 130), Base64Decoder.decodeBase64Keyed(new byte[]{}, 59), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(CrashUtils.xorDecodeString(new byte[]{}, 208), new TableInfo.Column(CrashUtils.xorDecodeString(new byte[]{}, 59), CrashUtils.xorDecodeString(new byte[]{}, 7), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 187), new TableInfo.Column(CrashUtils.xorDecodeString(new byte[]{}, 129), CrashUtils.xorDecodeString(new byte[]{}, 161), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywords.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 157), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[]{}, 144), CrashUtils.xorDecodeString(new byte[]{}, 196), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the table must have no foreign keys at all for validation to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeywords = new HashSet<TableInfo.ForeignKey>(0);
        // Four non-unique indices are expected; an extra, missing or unique index makes equals
        // fail.
        final HashSet<TableInfo.Index> _indicesKeywords = new HashSet<TableInfo.Index>(4);
        _indicesKeywords.add(new TableInfo.Index(Base64Decoder.decodeBase64Keyed(new byte[]{}, 119), false, Arrays.asList(new String[]{})));
        _indicesKeywords.add(new TableInfo.Index(CrashUtils.xorDecodeString(new byte[]{}, 101), false, Arrays.asList(new String[]{})));
        _indicesKeywords.add(new TableInfo.Index(CrashUtils.xorDecodeString(new byte[]{}, 255), false, Arrays.asList(new String[]{})));
        _indicesKeywords.add(new TableInfo.Index(Base64Decoder.decodeBase64Keyed(new byte[]{}, 73), false, Arrays.asList(new String[]{})));
        final TableInfo _infoKeywords = new TableInfo(Base64Decoder.decodeBase64Keyed(new byte[]{}, 156), _columnsKeywords, _foreignKeysKeywords, _indicesKeywords);
        final TableInfo _existingKeywords = TableInfo.read(_db, CrashUtils.xorDecodeString(new byte[]{}, 56));
        // TableInfo.equals compares columns, foreign keys and indices, so any drift in one of them
        // rejects the file.
        if (! _infoKeywords.equals(_existingKeywords)) {
          return new RoomOpenHelper.ValidationResult(false, Base64Decoder.decodeBase64Keyed(new byte[]{}, 230) + _infoKeywords + Base64Decoder.decodeBase64Keyed(new byte[]{}, 219) + _existingKeywords);
        }
        // Each view is checked by name and its stored SQL text, so a view whose defining query
        // changed fails even if its output would match.
        final ViewInfo _infoFirstView = new ViewInfo(CrashUtils.xorDecodeString(new byte[]{}, 239), CrashUtils.xorDecodeString(new byte[]{}, 90));
        final ViewInfo _existingFirstView = ViewInfo.read(_db, Base64Decoder.decodeBase64Keyed(new byte[]{}, 229));
        if (! _infoFirstView.equals(_existingFirstView)) {
          return new RoomOpenHelper.ValidationResult(false, Base64Decoder.decodeBase64Keyed(new byte[]{}, 155) + _infoFirstView + CrashUtils.xorDecodeString(new byte[]{}, 161) + _existingFirstView);
        }
        final ViewInfo _infoSecondView = new ViewInfo(Base64Decoder.decodeBase64Keyed(new byte[]{}, 30), CrashUtils.xorDecodeString(new byte[]{}, 103));
        final ViewInfo _existingSecondView = ViewInfo.read(_db, CrashUtils.xorDecodeString(new byte[]{}, 231));
        if (! _infoSecondView.equals(_existingSecondView)) {
          return new RoomOpenHelper.ValidationResult(false, CrashUtils.xorDecodeString(new byte[]{}, 129) + _infoSecondView + CrashUtils.xorDecodeString(new byte[]{}, 175) + _existingSecondView);
        }
        final ViewInfo _infoThirdView = new ViewInfo(CrashUtils.xorDecodeString(new byte[]{}, 50), Base64Decoder.decodeBase64Keyed(new byte[]{}, 28));
        final ViewInfo _existingThirdView = ViewInfo.read(_db, CrashUtils.xorDecodeString(new byte[]{}, 151));
        if (! _infoThirdView.equals(_existingThirdView)) {
          return new RoomOpenHelper.ValidationResult(false, Base64Decoder.decodeBase64Keyed(new byte[]{}, 252) + _infoThirdView + Base64Decoder.decodeBase64Keyed(new byte[]{}, 152) + _existingThirdView);
        }
        final ViewInfo _infoFourthView = new ViewInfo(CrashUtils.xorDecodeString(new byte[]{}, 25), Base64Decoder.decodeBase64Keyed(new byte[]{}, 6));
        final ViewInfo _existingFourthView = ViewInfo.read(_db, CrashUtils.xorDecodeString(new byte[]{}, 233));
        if (! _infoFourthView.equals(_existingFourthView)) {
          return new RoomOpenHelper.ValidationResult(false, Base64Decoder.decodeBase64Keyed(new byte[]{}, 8) + _infoFourthView + CrashUtils.xorDecodeString(new byte[]{}, 233) + _existingFourthView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Base64Decoder.decodeBase64Keyed(new byte[]{}, 167), Base64Decoder.decodeBase64Keyed(new byte[]{}, 153));
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A context is required to build the SQLite helper configuration, so its absence fails here
    // before any file is touched.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name from the Room configuration becomes the file name, and the callback above drives
    // the lifecycle.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory chosen on the Room builder makes the actual helper, so the open mechanism can be
    // swapped without changing this class.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, so no table reports its changes under another table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Each of the four views maps to the one table it reads, so an observer of a view is notified
    // when that table changes.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(4);
    HashSet<String> _tmpSet = new HashSet<String>(1);
    _tmpSet.add(Base64Decoder.decodeBase64Keyed(new byte[]{}, 99));
    _viewTables.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 219), _tmpSet);
    _tmpSet = new HashSet<String>(1);
    _tmpSet.add(CrashUtils.xorDecodeString(new byte[]{}, 93));
    _viewTables.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 199), _tmpSet);
    _tmpSet = new HashSet<String>(1);
    _tmpSet.add(Base64Decoder.decodeBase64Keyed(new byte[]{}, 59));
    _viewTables.put(Base64Decoder.decodeBase64Keyed(new byte[]{}, 89), _tmpSet);
    _tmpSet = new HashSet<String>(1);
    _tmpSet.add(CrashUtils.xorDecodeString(new byte[]{}, 163));
    _viewTables.put(CrashUtils.xorDecodeString(new byte[]{}, 171), _tmpSet);
    // The trailing argument lists the tracked table names that the tracker watches for writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, Base64Decoder.decodeBase64Keyed(new byte[]{}, 246));
  }

  /** Empties every table of the database (Room's generated form, over the tables the file holds). */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every row can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final List<String> _tables = new java.util.ArrayList<String>();
    // Room's bookkeeping tables and the Android locale table are left out, so the stored identity
    // hash and metadata survive the wipe.
    try (android.database.Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
        + " AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')")) {
      while (_cursor.moveToNext()) {
        _tables.add(_cursor.getString(0));
      }
    }
    // All deletes share one transaction, so either every table is emptied or none is.
    try {
      super.beginTransaction();
      for (String _table : _tables) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the deletions into the main database file before
      // it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds an outer
      // one and only then.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScratchRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ScratchRepository phraseDao() {
    // The unlocked check returns the existing DAO without locking once it is built.
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two threads that both saw null from each building
        // a CacheDaoImpl, so every caller gets the same instance bound to this database.
        if(cacheDao == null) {
          cacheDao = new CacheDaoImpl(this);
        }
        return cacheDao;
      }
    }
  }
}

/*
 * Room database implementation for a single table. createOpenHelper wraps a schema-version-2
 * delegate in a RoomOpenHelper: the delegate creates the tables on first creation, checks on each
 * open that the stored table matches the expected layout, and sets up change tracking once the
 * database opens. The SQL text and table names come from the two decoding helpers, not from
 * literals. getBatteryDao lazily builds one shared RecordDaoImpl, and clearAllTables empties the
 * tables from a background thread.
 */
package com.tz.gg.zz.popup.entity;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.download.task.store.RecordDaoImpl;
import app.download.task.store.TaskDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import lib.room.util.SchemaUtils;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ScenesBatteryDatabase_Impl extends ScenesBatteryDatabase {
  public static final int INIT_MARKER;
  /**
   * Volatile so that the double-checked locking in getBatteryDao hands other threads a fully
   * constructed DAO.
   */
  public volatile TaskDao batteryDao;

  static {
    INIT_MARKER = 0;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 given to the Delegate is the schema version Room compares with the one stored in the
    // file to choose between create, migrate or plain open; the two trailing strings are the
    // identity hashes Room checks against the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Three statements run in this order when the database file is first created.
        _db.execSQL(CrashUtils.xorDecodeString(new byte[] {}, 2));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[] {}, 118));
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[] {}, 181));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        SchemaUtils.dropAllTables(_db);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // One further decoded statement runs here; registered callbacks are then only null-checked
        // and get no onCreate call.
        _db.execSQL(Base64Decoder.decodeBase64Keyed(new byte[] {}, 215));
        int _marker = ScenesBatteryDatabase_Impl.INIT_MARKER;
        if (mCallbacks != null) {
          // registered callbacks have nothing to run here; they are only checked for null
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        int _marker = ScenesBatteryDatabase_Impl.INIT_MARKER;
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so
        // both work against the database that was just opened.
        mDatabase = _db;
        ScenesBatteryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Unlike onCreate and onPreMigrate, each registered callback really receives onOpen
            // here.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        int _marker = ScenesBatteryDatabase_Impl.INIT_MARKER;
        if (mCallbacks != null) {
          // registered callbacks have nothing to run here; they are only checked for null
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of three columns: the first is nullable and holds primary-key position
        // 1, while the other two are NOT NULL and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBatteryInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsBatteryInfo.put(CrashUtils.xorDecodeString(new byte[] {}, 6), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[] {}, 192), Base64Decoder.decodeBase64Keyed(new byte[] {}, 110), false, 1, null, 1));
        _columnsBatteryInfo.put(CrashUtils.xorDecodeString(new byte[] {}, 188), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[] {}, 120), Base64Decoder.decodeBase64Keyed(new byte[] {}, 186), true, 0, null, 1));
        _columnsBatteryInfo.put(CrashUtils.xorDecodeString(new byte[] {}, 237), new TableInfo.Column(Base64Decoder.decodeBase64Keyed(new byte[] {}, 241), CrashUtils.xorDecodeString(new byte[] {}, 253), true, 0, null, 1));
        // Both sets are empty, so any foreign key or index present in the file makes the equality
        // check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatteryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatteryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatteryInfo = new TableInfo(CrashUtils.xorDecodeString(new byte[] {}, 191), _columnsBatteryInfo, _foreignKeysBatteryInfo, _indicesBatteryInfo);
        // Reads the table as it actually exists; on any mismatch the result is invalid and its
        // message joins the expected and found layouts, so Room refuses to open.
        final TableInfo _existingBatteryInfo = TableInfo.read(_db, Base64Decoder.decodeBase64Keyed(new byte[] {}, 6));
        if (! _infoBatteryInfo.equals(_existingBatteryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, Base64Decoder.decodeBase64Keyed(new byte[] {}, 27) + _infoBatteryInfo + CrashUtils.xorDecodeString(new byte[] {}, 72) + _existingBatteryInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, Base64Decoder.decodeBase64Keyed(new byte[] {}, 58), CrashUtils.xorDecodeString(new byte[] {}, 147));
    final Context _context = config.context;
    final String _name = config.name;
    // Checked only after the callback is built but before the factory is used, so a missing
    // context stops creation here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory held in the configuration decides which concrete SQLite helper is returned.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread; rows are then deleted through the writable database.
    super.assertNotMainThread();
    SchemaUtils.deleteAllRows(super.getOpenHelper().getWritableDatabase());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so the tracker watches only
    // the one decoded table name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, CrashUtils.xorDecodeString(new byte[] {}, 233));
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records that TaskDao needs no type converters, so there are none for Room to look for.
    _typesMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    return _typesMap;
  }

  @Override
  public TaskDao getBatteryDao() {
    // The unlocked read serves every call after the first; the second check inside the lock stops
    // two racing threads from each creating a DAO.
    if (batteryDao != null) {
      return batteryDao;
    } else {
      synchronized(this) {
        if(batteryDao == null) {
          batteryDao = new RecordDaoImpl(this);
        }
        return batteryDao;
      }
    }
  }
}

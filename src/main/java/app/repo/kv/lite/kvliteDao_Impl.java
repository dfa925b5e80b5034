/*
 * Implements kvliteDao over the SQLite table kvlite through Room, mapping the KvEntity fields key,
 * text, int1, int2, createdAt and updatedAt to the columns keys, text1, int1, int2, created_at and
 * update_at. The constructor builds three statement adapters: insert-or-replace, delete by key and
 * update by key. Each write method wraps its adapter call in a transaction, and findByKey reads
 * one row back into a KvEntity.
 */
package app.repo.kv.lite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class kvliteDao_Impl extends kvliteDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<KvEntity> __insertionAdapterOfKvEntity;

  public final EntityDeletionOrUpdateAdapter<KvEntity> __deletionAdapterOfKvEntity;

  public final EntityDeletionOrUpdateAdapter<KvEntity> __updateAdapterOfKvEntity;

  public kvliteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Key and text may be null and are bound as SQL NULL, while the four numeric fields are
    // primitives and are always bound; OR REPLACE makes a row that breaks a uniqueness constraint
    // replace the old row instead of raising an error.
    this.__insertionAdapterOfKvEntity = new EntityInsertionAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `kvlite` (`keys`,`text1`,`int1`,`int2`,`created_at`,`update_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.text == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.text);
        }
        stmt.bindLong(3, value.int1);
        stmt.bindLong(4, value.int2);
        stmt.bindLong(5, value.createdAt);
        stmt.bindLong(6, value.updatedAt);
      }
    };
    // Only the key is bound, so the row is matched by key whatever the entity's other fields hold.
    this.__deletionAdapterOfKvEntity = new EntityDeletionOrUpdateAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `kvlite` WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__updateAdapterOfKvEntity = new EntityDeletionOrUpdateAdapter<KvEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `kvlite` SET `keys` = ?,`text1` = ?,`int1` = ?,`int2` = ?,`created_at` = ?,`update_at` = ? WHERE `keys` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.text == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.text);
        }
        stmt.bindLong(3, value.int1);
        stmt.bindLong(4, value.int2);
        stmt.bindLong(5, value.createdAt);
        stmt.bindLong(6, value.updatedAt);
        // The key is bound twice, as the first parameter (the new value) and the seventh (the
        // WHERE match); both hold the same value, so an update never renames a row, and a key
        // missing from the table changes nothing.
        if (value.key == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.key);
        }
      }
    };
  }

  @Override
  public void insert(final KvEntity repo) {
    // Room rejects this call inside a coroutine-based transaction; the insert commits only when
    // setTransactionSuccessful runs before endTransaction, so an exception skips it and
    // endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKvEntity.insert(repo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KvEntity save(final KvEntity entity) {
    // Unlike the other writes this makes no assertion; anything super.save writes runs inside this
    // transaction, and if it throws, endTransaction runs without the success mark so nothing is
    // committed. Returns the same entity object passed in.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
      return entity;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countRows(final KvEntity repo) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfKvEntity.handle(repo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KvEntity repo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so a caller cannot tell whether any row
      // matched.
      __updateAdapterOfKvEntity.handle(repo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KvEntity findByKey(final String id) {
    final String _sql = "SELECT * FROM kvlite WHERE keys = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      // In SQL, keys = NULL is never true, so a null id always yields null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false means the cursor is not copied into memory, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a schema mismatch fails
      // here instead of reading the wrong columns.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
      final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
      final KvEntity _result;
      // Only the first row is read, and LIMIT 1 allows at most one; an empty result returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpInt1;
        _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
        final long _tmpInt2;
        _tmpInt2 = _cursor.getLong(_cursorIndexOfInt2);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result = new KvEntity(_tmpKey,_tmpText,_tmpInt1,_tmpInt2,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor is closed and the pooled query
      // returned in every case.
      _cursor.close();
      _statement.release();
    }
  }
}

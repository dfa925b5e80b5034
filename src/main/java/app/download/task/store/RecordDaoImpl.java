/*
 * Persists and reads TaskKey rows through Room, and all five DAO methods run as suspending calls
 * through CoroutinesRoom.execute with the caller's Continuation. The constructor builds three
 * statement holders over the shared RoomDatabase, which the write methods reuse: an insert adapter
 * binding row id, timestamp and slot, a delete adapter binding only the row id, and a
 * parameterless shared statement. Writes run inside an explicit transaction and yield Unit. Reads
 * bind a group id, or nothing, and map each cursor row into a new TaskKey.
 */
package app.download.task.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TaskDao. The adapters are created once per instance, so each call reuses the same
 * compiled statement templates.
 */
public final class RecordDaoImpl implements TaskDao {
    public final RoomDatabase database;
    /**
     * Binds positions 1 to 3 as rowId, timestamp and slot, in that order.
     */
    public final EntityInsertionAdapter<TaskKey> insertAdapter;
    /**
     * Binds only position 1 (rowId), so matching for deletion rests on the row id alone.
     */
    public final EntityDeletionOrUpdateAdapter<TaskKey> deleteAdapter;
    /**
     * Takes no bind arguments and is executed only by clearAll, which acquires and releases it
     * around each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public RecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TaskKey>(database) {
            @Override
            public String createQuery() {
                return Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 60);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskKey value) {
                // rowId is a boxed Integer, so a null check must come before bindLong. Unboxing
                // null would throw NullPointerException. Otherwise the int is widened to long.
                if (value.rowId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.rowId);
                }
                statement.bindLong(2, value.timestamp);
                statement.bindLong(3, value.slot);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TaskKey>(database) {
            @Override
            public String createQuery() {
                return CrashUtils.xorDecodeString(new byte[] {}, (int) 171);
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskKey value) {
                // Same null guard as the insert binding. A key with no row id binds NULL at
                // position 1.
                if (value.rowId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.rowId);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // decoded value is not used
                Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 134);
                return Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 69);
            }
        };
    }

    @Override
    public Object insertAll(final TaskKey[] entities,
            Continuation<? super Unit> continuation) {
        // true marks the work as transactional for Room's coroutine executor. The Callable then
        // still opens its own transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws for any entity, setTransactionSuccessful is skipped and
                // endTransaction rolls back the whole array. The batch is therefore all or
                // nothing.
                database.beginTransaction();
                try {
                    insertAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final TaskKey[] entities,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the bound statement once per entity. The affected-row
                    // count it returns is discarded.
                    deleteAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens. It is released in
                // finally after endTransaction, so it goes back to the pool even when the update
                // throws.
                SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getKeysByGroup(final long groupId,
            Continuation<? super List<TaskKey>> continuation) {
        // decoded value is not used
        CrashUtils.xorDecodeString(new byte[] {}, (int) 189);
        // One placeholder is declared, and groupId fills index 1. For example, groupId 7 is bound
        // as the long 7.
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[] {}, (int) 154), _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        // This signal goes to CoroutinesRoom.execute together with the read.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is used for this read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new Callable<List<TaskKey>>() {
            @Override
            public List<TaskKey> call() throws Exception {
                // false for maybeCopy means rows are read straight from the returned cursor rather
                // than a copied window.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once before the loop, so each row
                    // reads by index only.
                    int _cursorIndexOfRowId = CrashUtils.getColumnIndexOrThrow(_cursor, CrashUtils.xorDecodeString(new byte[] {}, (int) 218));
                    int _cursorIndexOfTimestamp = CrashUtils.getColumnIndexOrThrow(_cursor, CrashUtils.xorDecodeString(new byte[] {}, (int) 16));
                    int _cursorIndexOfSlot = CrashUtils.getColumnIndexOrThrow(_cursor, CrashUtils.xorDecodeString(new byte[] {}, (int) 204));
                    // The list is presized from the row count. A query with no matches returns an
                    // empty list, not null.
                    final List<TaskKey> _result = new ArrayList<TaskKey>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TaskKey _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final int _tmpSlot;
                        _tmpSlot = _cursor.getInt(_cursorIndexOfSlot);
                        // TaskKey is built from timestamp and slot only. rowId is assigned
                        // afterwards as a field.
                        _item = new TaskKey(_tmpTimestamp,_tmpSlot);
                        final Integer _tmpRowId;
                        // A NULL row id column stays null instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfRowId)) {
                            _tmpRowId = null;
                        } else {
                            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        }
                        _item.rowId = _tmpRowId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query happen in finally, so both run
                    // even if column lookup or reading throws. The query was acquired outside the
                    // Callable and is released here after its single run.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllKeys(Continuation<? super List<TaskKey>> continuation) {
        // decoded value is not used
        CrashUtils.xorDecodeString(new byte[] {}, (int) 1);
        // Zero bind arguments, so nothing is bound before execution.
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 69), _argCount);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new Callable<List<TaskKey>>() {
            @Override
            public List<TaskKey> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The row mapping below mirrors getKeysByGroup: same three columns, the same
                    // nullable rowId handling, and a rowId assigned after construction.
                    int _cursorIndexOfRowId = CrashUtils.getColumnIndexOrThrow(_cursor, Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 146));
                    int _cursorIndexOfTimestamp = CrashUtils.getColumnIndexOrThrow(_cursor, Base64Decoder.decodeBase64Keyed(new byte[] {}, (int) 51));
                    int _cursorIndexOfSlot = CrashUtils.getColumnIndexOrThrow(_cursor, CrashUtils.xorDecodeString(new byte[] {}, (int) 182));
                    final List<TaskKey> _result = new ArrayList<TaskKey>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TaskKey _item;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final int _tmpSlot;
                        _tmpSlot = _cursor.getInt(_cursorIndexOfSlot);
                        _item = new TaskKey(_tmpTimestamp,_tmpSlot);
                        final Integer _tmpRowId;
                        if (_cursor.isNull(_cursorIndexOfRowId)) {
                            _tmpRowId = null;
                        } else {
                            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        }
                        _item.rowId = _tmpRowId;
                        _result.add(_item);
                    }
                    // Returns every row in cursor order. An empty table gives an empty list.
                    return _result;
                } finally {
                    // Cleanup is the same as in the grouped read: the cursor closes first, then
                    // the pooled query is released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}

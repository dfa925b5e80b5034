/*
 * Runs fixed read queries against one Room database and turns their rows into Java values. Four
 * methods bind a string and an int, step through every row and collect column 0 into a list of
 * strings. Five others read only the first row into a NoticeData built from seven named columns,
 * or return null when there is no row. Every method follows the same order: acquire a pooled
 * statement, bind its arguments, check the transaction state, open a cursor, map it, then close
 * the cursor and release the statement in a finally block. The database handle is the only state
 * they share.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import app.crypto.decode.Base64Decoder;
import app.feature.main.data.notice.entity.NoticeData;
import app.crash.util.CrashUtils;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Holds no mutable state of its own; every method reaches the data only through the database
 * field.
 */
public final class CacheDaoImpl implements ScratchRepository {
    /**
     * Set once in the constructor and used by every query method, both for the transaction check
     * and as the target of DBUtil.query.
     */
    public final RoomDatabase database;

    /**
     * Only stores the given database; nothing is opened or queried here, so problems with the
     * database show up on the first query call, not at construction.
     */
    public CacheDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    /**
     * Returns one string per result row, in cursor order, taken from column 0. The query is
     * acquired with an argument count of 2, which matches the two bind calls that follow.
     */
    @Override // app.cache.dao.ScratchRepository
    public List<String> searchTitles(String text, int number) {
        CrashUtils.xorDecodeString(new byte[]{}, 62);
        // acquire takes a statement from Room's shared pool; it has to be handed back with
        // release, which the finally block does on every path.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[]{}, 79), 2);
        // SQLite bind positions start at 1, so text fills the first placeholder and number the
        // second, bound as a 64-bit integer.
        statement.bindString(1, text);
        statement.bindLong(2, number);
        // Room's guard that throws when a blocking query is issued from a suspending transaction's
        // context on a thread that is not inside that transaction, instead of letting it run
        // outside the transaction.
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // getCount presizes the list, so for 3 rows the capacity is 3 and adding never grows
            // the backing array.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL in column 0 becomes a null element rather than being skipped: rows "a",
                // NULL, "b" give ["a", null, "b"]. With no rows the result is an empty list, never
                // null.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Runs on both return and exception, so the cursor and the pooled statement are freed
            // even if reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Unlike the other single-row methods, this query is acquired with an argument count of 0, so
     * nothing is bound before it runs.
     */
    @Override // app.cache.dao.ScratchRepository
    public NoticeData getNoticeCache() {
        Base64Decoder.decodeBase64Keyed(new byte[]{}, 68);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(Base64Decoder.decodeBase64Keyed(new byte[]{}, 123), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each of the seven column names is resolved to an index once, before the cursor
            // moves. The indexes are then passed positionally to the NoticeData constructor, so
            // their order must match its parameter order.
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 11));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 0));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 47));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 127));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 62));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 147));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 221));
            // Only the first row is read and any further rows are ignored; an empty result returns
            // null. The first column goes through getLong with no null check, so a NULL there
            // comes back as 0 on Android's cursor, while the six string columns map NULL to null.
            NoticeData entry = cursor.moveToFirst() ? new NoticeData(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)) : null;
            return entry;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same shape as searchTitles: one string and one int bound, column 0 of every row collected.
     * Only the query text differs.
     */
    @Override // app.cache.dao.ScratchRepository
    public List<String> listHistory(String text, int number) {
        CrashUtils.xorDecodeString(new byte[]{}, 90);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(Base64Decoder.decodeBase64Keyed(new byte[]{}, 196), 2);
        statement.bindString(1, text);
        statement.bindLong(2, number);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL values stay in the list as null, so the list size always equals the row
                // count.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Closing the cursor here, not in the caller, means the returned list is fully
            // materialized and independent of the database state afterwards.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs a query with two bound strings and maps its first row to NoticeData, just as findNotice
     * does. The Java side only reads a cursor; whatever else happens depends only on the query
     * text.
     */
    @Override // app.cache.dao.ScratchRepository
    public NoticeData createNotice(String first, String second) {
        Base64Decoder.decodeBase64Keyed(new byte[]{}, 230);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[]{}, 97), 2);
        // first fills placeholder 1 and second fills placeholder 2; swapping them changes which
        // values the query matches.
        statement.bindString(1, first);
        statement.bindString(2, second);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 114));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 168));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 48));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 199));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 12));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 84));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 128));
            // A null result means the query returned no row, so callers need to treat null as "no
            // row" rather than as an error.
            NoticeData entry = cursor.moveToFirst() ? new NoticeData(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)) : null;
            return entry;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Another list query with the same binding and mapping as searchTitles: text at position 1,
     * number at position 2, column 0 per row.
     */
    @Override // app.cache.dao.ScratchRepository
    public List<String> queryByLabel(String text, int number) {
        CrashUtils.xorDecodeString(new byte[]{}, 229);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(Base64Decoder.decodeBase64Keyed(new byte[]{}, 171), 2);
        statement.bindString(1, text);
        statement.bindLong(2, number);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // For zero rows this allocates an empty list, which is what callers get back.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Collects column 0 of every row, NULLs included, after binding text and number to the two
     * placeholders.
     */
    @Override // app.cache.dao.ScratchRepository
    public List<String> listFooters(String text, int number) {
        Base64Decoder.decodeBase64Keyed(new byte[]{}, 189);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(Base64Decoder.decodeBase64Keyed(new byte[]{}, 85), 2);
        statement.bindString(1, text);
        statement.bindLong(2, number);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even if iteration throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Binds two strings and reads at most one row into NoticeData, with the same seven-column
     * mapping and null-on-empty rule as getNoticeCache.
     */
    @Override // app.cache.dao.ScratchRepository
    public NoticeData updateNotice(String first, String second) {
        Base64Decoder.decodeBase64Keyed(new byte[]{}, 142);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[]{}, 9), 2);
        statement.bindString(1, first);
        statement.bindString(2, second);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 250));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 62));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 201));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 64));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 61));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 15));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 252));
            // The six string fields can each be null independently; only the long in the first
            // column never is, because a NULL reads as 0.
            NoticeData entry = cursor.moveToFirst() ? new NoticeData(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)) : null;
            return entry;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same read path as findNotice: two strings bound, first row mapped to NoticeData, null when
     * the cursor is empty.
     */
    @Override // app.cache.dao.ScratchRepository
    public NoticeData deleteNotice(String first, String second) {
        CrashUtils.xorDecodeString(new byte[]{}, 151);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[]{}, 67), 2);
        statement.bindString(1, first);
        statement.bindString(2, second);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 62));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 130));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 22));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 71));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 33));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 213));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 83));
            // moveToFirst returns false on an empty cursor, which selects the null branch without
            // touching any column index.
            NoticeData entry = cursor.moveToFirst() ? new NoticeData(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)) : null;
            return entry;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Looks up at most one row with the two given strings and builds a NoticeData from it, or
     * returns null. Rows beyond the first are never read.
     */
    @Override // app.cache.dao.ScratchRepository
    public NoticeData findNotice(String first, String second) {
        CrashUtils.xorDecodeString(new byte[]{}, 197);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(CrashUtils.xorDecodeString(new byte[]{}, 125), 2);
        statement.bindString(1, first);
        statement.bindString(2, second);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 107));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 49));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 158));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 80));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 108));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursor, Base64Decoder.decodeBase64Keyed(new byte[]{}, 166));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursor, CrashUtils.xorDecodeString(new byte[]{}, 14));
            // The constructor receives the values in index order 1 through 7, with the long first
            // and then six nullable strings.
            NoticeData entry = cursor.moveToFirst() ? new NoticeData(cursor.getLong(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7)) : null;
            return entry;
        } finally {
            // Cleanup runs whether a NoticeData, null or an exception leaves the try block.
            cursor.close();
            statement.release();
        }
    }
}

/*
 * Loads record rows from a Room database for a list of string keys. It builds the SQL from decoded
 * text around one placeholder per key and binds the keys in order. Each cursor row then becomes a
 * record with ten nullable fields. The cursor and the statement are released in a finally block.
 */
package app.convert;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import app.record.RecordData;
import app.crypto.decode.StringDecoder;
import app.crypto.text.TextDecoder;
import app.crash.util.CrashUtils;

public final class AdRecordDao implements AdRecordLookup {
    public final RoomDatabase database;

    public AdRecordDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<RecordData> query(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 77));
        int size = list.size();
        // This appends one placeholder per key, separated by commas. For three keys it appends
        // ?,?,? and the bindings below then fill indexes 1 to 3. An empty list appends nothing.
        StringUtil.appendPlaceholders(sb, size);
        // The statement comes from Room's pool, sized for exactly as many arguments as there are
        // keys.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(TextDecoder.Appender.appendDecoded(new byte[]{-34}, 247, sb), size + 0);
        // SQLite argument indexes start at 1, not 0.
        int i = 1;
        for (String str : list) {
            // Null keys are bound as SQL NULL rather than skipped, so that each later key keeps
            // its index.
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        // Room throws here if a blocking query is run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // The false argument keeps the cursor from being copied into memory, and null means no
        // cancellation signal.
        Cursor cursorQuery = DBUtil.query(this.database, statement, false, null);
        try {
            // All ten column indexes are looked up once, before the loop, rather than for every
            // row.
            int columnIndexOrThrow = CrashUtils.getColumnIndexOrThrow(cursorQuery, StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 73));
            int columnIndexOrThrow2 = CrashUtils.getColumnIndexOrThrow(cursorQuery, CrashUtils.xorDecodeString(new byte[]{}, 173));
            int columnIndexOrThrow3 = CrashUtils.getColumnIndexOrThrow(cursorQuery, StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 228));
            int columnIndexOrThrow4 = CrashUtils.getColumnIndexOrThrow(cursorQuery, StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 0));
            int columnIndexOrThrow5 = CrashUtils.getColumnIndexOrThrow(cursorQuery, CrashUtils.xorDecodeString(new byte[]{}, 215));
            int columnIndexOrThrow6 = CrashUtils.getColumnIndexOrThrow(cursorQuery, CrashUtils.xorDecodeString(new byte[]{}, 79));
            int columnIndexOrThrow7 = CrashUtils.getColumnIndexOrThrow(cursorQuery, StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 206));
            int columnIndexOrThrow8 = CrashUtils.getColumnIndexOrThrow(cursorQuery, CrashUtils.xorDecodeString(new byte[]{}, 60));
            int columnIndexOrThrow9 = CrashUtils.getColumnIndexOrThrow(cursorQuery, StringDecoder.Base64Decoder.decodeBase64Keyed(new byte[]{}, 58));
            int columnIndexOrThrow10 = CrashUtils.getColumnIndexOrThrow(cursorQuery, CrashUtils.xorDecodeString(new byte[]{}, 62));
            // The list is presized to the cursor's row count.
            ArrayList<RecordData> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each column is checked with isNull first so that SQL NULL becomes a Java null
                // instead of 0. Numeric columns are boxed as Long or Integer for that reason.
                RecordData recordData = new RecordData(cursorQuery.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow)), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow4)), cursorQuery.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow5)), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow9)), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10));
                arrayList.add(recordData);
            }
            return arrayList;
        } finally {
            // This runs even when the mapping throws, so the cursor is closed and the statement
            // goes back to Room's pool on every path.
            cursorQuery.close();
            statement.release();
        }
    }
}

package app.log.queue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log queue's store: table "queue", one row per payload with its tag, when it was stored, how
 * often its send failed and when it was last tried. The columns of COLUMNS are read by index.
 */
public final class AdInstance extends SQLiteOpenHelper {
    public static volatile AdInstance instance;
    public static final String[] COLUMNS = {"_id", "payload", "tag", "created", "retry_count", "retry_time"};

    public SQLiteDatabase db;

    public AdInstance(Context context) {
        super(context, "log_queue.db", null, 1);
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            db = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, payload BLOB,"
                + " tag TEXT, created INTEGER, retry_count INTEGER DEFAULT 0, retry_time INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public boolean isReady() {
        return db != null && db.isOpen();
    }

    /** Stores a payload; the new row's id, or -1 when nothing was stored. */
    public synchronized long insert(String tag, byte[] payload) {
        if (!isReady()) {
            return -1L;
        }
        ContentValues values = new ContentValues();
        values.put("payload", payload);
        values.put("tag", tag);
        long now = System.currentTimeMillis();
        values.put("created", now);
        values.put("retry_count", 0);
        values.put("retry_time", now);
        return db.insert("queue", null, values);
    }

    /** Drops the older half of the stored rows to make room. */
    public synchronized void trim() {
        if (!isReady()) {
            return;
        }
        try {
            db.execSQL("DELETE FROM queue WHERE _id IN (SELECT _id FROM queue ORDER BY _id ASC"
                    + " LIMIT (SELECT COUNT(*) / 2 FROM queue))");
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes the rows (of one tag, or of all with a null tag) stored longer than maxAgeMillis ago,
     * and, when maxRetries is positive, those that failed that often.
     */
    public synchronized void deleteExpired(String tag, int maxRetries, long maxAgeMillis) {
        if (!isReady()) {
            return;
        }
        String before = String.valueOf(System.currentTimeMillis() - maxAgeMillis);
        try {
            if (tag == null) {
                db.delete("queue", "created < ?", new String[]{before});
                if (maxRetries > 0) {
                    db.delete("queue", "retry_count >= ?", new String[]{String.valueOf(maxRetries)});
                }
            } else {
                db.delete("queue", "tag = ? AND created < ?", new String[]{tag, before});
                if (maxRetries > 0) {
                    db.delete("queue", "tag = ? AND retry_count >= ?", new String[]{tag, String.valueOf(maxRetries)});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Records a send: a delivered row, one past maxRetries (when positive) or one older than
     * maxAgeMillis goes; any other failed row counts one more failure. False when the store failed.
     */
    public synchronized boolean updateStatus(long id, boolean success, long maxAgeMillis, int maxRetries) {
        if (!isReady()) {
            return false;
        }
        String[] args = {String.valueOf(id)};
        Cursor cursor = null;
        try {
            if (success) {
                db.delete("queue", "_id = ?", args);
                return true;
            }
            cursor = db.query("queue", COLUMNS, "_id = ?", args, null, null, null);
            if (!cursor.moveToNext()) {
                return false;
            }
            int failures = cursor.getInt(4) + 1;
            long now = System.currentTimeMillis();
            if ((maxRetries > 0 && failures >= maxRetries) || now - cursor.getLong(3) > maxAgeMillis) {
                db.delete("queue", "_id = ?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put("retry_count", failures);
                values.put("retry_time", now);
                db.update("queue", values, "_id = ?", args);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeCursor(cursor);
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }
}

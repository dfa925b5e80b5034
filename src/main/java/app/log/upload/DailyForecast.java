package app.log.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.upload.record.Entry;

/**
 * The monitor log store: table "monitor_log", one row per buffered event of an app id. It keeps a
 * row count per app id that its readers reuse for a few reads.
 */
public final class DailyForecast extends SQLiteOpenHelper {
    public static final String[] queryColumns = {"_id", "aid", "version", "type", "data", "time"};
    private static volatile DailyForecast instance;

    public SQLiteDatabase database;
    public final Map<String, Integer> countCache = new HashMap<>();
    public int cachedReads;

    private DailyForecast(Context context) {
        super(context, "monitor_log.db", null, 1);
        try {
            database = getWritableDatabase();
        } catch (Exception e) {
            database = null;
        }
    }

    public static DailyForecast getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyForecast.class) {
                if (instance == null) {
                    instance = new DailyForecast(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS monitor_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, aid TEXT,"
                + " version TEXT, type TEXT, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the entries of one app id in one transaction. */
    public synchronized void insertAll(String appId, List<Entry> entries) {
        if (database == null || entries == null || entries.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            for (Entry entry : entries) {
                ContentValues values = new ContentValues();
                values.put("aid", appId);
                values.put("version", entry.version);
                values.put("type", entry.type);
                values.put("data", entry.data);
                values.put("time", entry.time);
                database.insert("monitor_log", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        adjustCount(appId, entries.size());
    }

    /** The number of stored rows of an app id. */
    public synchronized int queryCount(String appId) {
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM monitor_log WHERE aid = ?", new String[]{appId});
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            closeCursor(cursor);
        }
    }

    /** Moves a cached count by delta; an app id with no cached count is left to the next query. */
    public synchronized void adjustCount(String appId, int delta) {
        Integer count = countCache.get(appId);
        if (count != null) {
            countCache.put(appId, Math.max(0, count + delta));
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

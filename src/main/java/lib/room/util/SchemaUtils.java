package lib.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema helpers for the generated database classes.
 */
public final class SchemaUtils {
    private SchemaUtils() {
    }

    /** Drops every table of the database except SQLite's and Android's own. */
    public static void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : userTables(db)) {
            db.execSQL("DROP TABLE IF EXISTS `" + table.replace("`", "``") + "`");
        }
    }

    /** Deletes the rows of every table of the database except SQLite's and Android's own. */
    public static void deleteAllRows(SupportSQLiteDatabase db) {
        for (String table : userTables(db)) {
            db.execSQL("DELETE FROM `" + table.replace("`", "``") + "`");
        }
    }

    private static List<String> userTables(SupportSQLiteDatabase db) {
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!name.startsWith("sqlite_") && !name.equals("android_metadata")) {
                    tables.add(name);
                }
            }
        }
        return tables;
    }
}

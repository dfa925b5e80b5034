/*
 * Creates a small SQLite file at the app's database path, then opens it through CursorReader. It
 * checks that the reader's repository runs parameterized queries and updates against that same
 * file.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.lib.base.core.db.reader.CursorReader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city database: an already copied file is opened as it is, and queries and updates go to it. */
@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

    @Test
    public void readerQueriesAndUpdatesTheCopiedDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        File path = context.getDatabasePath("city_test.db");
        path.getParentFile().mkdirs();
        // Written before CursorReader is built, so the file already exists and is opened as it is.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE city (name TEXT, code TEXT, used TEXT)");
        db.execSQL("INSERT INTO city VALUES ('Hangzhou', '101210101', NULL)");
        // Closed so the reader's own connection sees the committed table and row.
        db.close();

        CursorReader reader = new CursorReader(context, "city_test.db");
        try (Cursor cursor = reader.getRepository().query("SELECT code FROM city WHERE name = ?", "Hangzhou")) {
            assertTrue(cursor.moveToNext());
            assertEquals("101210101", cursor.getString(0));
        }
        ContentValues values = new ContentValues();
        values.put("used", "1");
        // update returns the number of rows changed, and exactly one row has this code.
        assertEquals(1, reader.getRepository().update("city", SQLiteDatabase.CONFLICT_REPLACE, values, "code = ?", "101210101"));
        // A name that was never inserted gives an empty cursor.
        try (Cursor cursor = reader.getRepository().query("SELECT code FROM city WHERE name = ?", "Ningbo")) {
            assertFalse(cursor.moveToNext());
        }
    }
}

/*
 * Tests three storage pieces: KeyValueStore's static typed getters and setters,
 * KvLiteMigration1To2 on a version-1 kvlite table, and ExpiringValue's lifetime. The store test
 * writes, reads back, overwrites and asks for a missing key. The migration test builds an
 * in-memory database, runs the migration directly and reads the old row through the new column.
 * The expiry test sleeps past a short lifetime and checks that a zero lifetime keeps its value.
 */
package base;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.bitmap.KeyValueStore;
import app.cache.util.ExpiringValue;
import app.repo.kv.lite.KvLiteMigration1To2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the key-value store keeps values by key; its schema migration keeps its rows; a cached value expires. */
@RunWith(RobolectricTestRunner.class)
public class KvStorageTest {

    @Test
    public void keyValueStoreKeepsValuesAndGivesDefaultsForMissingKeys() {
        KeyValueStore.putString2("city", "101010100");
        KeyValueStore.putLong2("last", 42L);
        KeyValueStore.putBoolean2("agreed", true);
        assertEquals("101010100", KeyValueStore.getString5("city", ""));
        assertEquals(42L, KeyValueStore.getLong3("last", 0L));
        assertEquals(true, KeyValueStore.getBoolean2("agreed", false));
        // A key never written returns the default passed in, here 7.
        assertEquals(7, KeyValueStore.getInt2("missing", 7));
        KeyValueStore.putString2("city", "101020100");
        // A second put for "city" replaces the first value.
        assertEquals("101020100", KeyValueStore.getString5("city", ""));
    }

    @Test
    public void migrationAddsIntColumnAndKeepsRows() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE kvlite (k TEXT PRIMARY KEY NOT NULL, v TEXT)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO kvlite (k, v) VALUES (?, ?)", new Object[] {"city", "101010100"});

        // Run straight on the open database.
        new KvLiteMigration1To2().migrate(db);

        // Selecting int2 would fail if the migration had not added the column; the count shows the
        // old row survived.
        try (Cursor c = db.query("SELECT k, v, int2 FROM kvlite")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("city", c.getString(0));
            assertEquals("101010100", c.getString(1));
            // The old row reads 0 in the new column.
            assertEquals(0, c.getInt(2));
        }
        helper.close();
    }

    @Test
    public void expiringValueIsGoneAfterItsTime() throws InterruptedException {
        // A 50 ms lifetime; the 120 ms sleep below leaves a wide margin so timer jitter cannot
        // keep the value alive.
        ExpiringValue<String> value = new ExpiringValue<>(50L);
        value.setValue("token");
        assertEquals("token", value.getValue());
        Thread.sleep(120L);
        assertEquals(null, value.getValue());

        // With a lifetime of 0 the value is still there after 60 ms, unlike the 50 ms one.
        ExpiringValue<String> forever = new ExpiringValue<>(0L);
        forever.setValue("token");
        Thread.sleep(60L);
        assertEquals("token", forever.getValue());
    }
}

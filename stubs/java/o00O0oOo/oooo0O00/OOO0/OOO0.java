// Stand-in: the tree's obfuscated name for SqlBrite's BriteDatabase (no served build uses RxJava 3): queries, updates and inserts on the helper's database.
package o00O0oOo.oooo0O00.OOO0;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;

public final class OOO0 {
    private final SupportSQLiteOpenHelper helper;
    private final oO0OOOo0.oo0O0o0O logger;

    /**
     * The scheduler and query transformer are dropped here; SqlBrite's BriteDatabase uses them for
     * the queries it observes.
     */
    public OOO0(SupportSQLiteOpenHelper helper, oO0OOOo0.oo0O0o0O logger, Scheduler scheduler,
                ObservableTransformer<Object, Object> queryTransformer) {
        this.helper = helper;
        this.logger = logger;
    }

    private SupportSQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public Cursor query(String sql, Object... args) {
        // Logs every call, while SqlBrite logs only once logging has been enabled.
        logger.log("QUERY " + sql);
        return db().query(sql, args);
    }

    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, String... whereArgs) {
        logger.log("UPDATE " + table);
        return db().update(table, conflictAlgorithm, values, whereClause, whereArgs);
    }

    public long insert(String table, int conflictAlgorithm, ContentValues values) {
        logger.log("INSERT " + table);
        return db().insert(table, conflictAlgorithm, values);
    }
}

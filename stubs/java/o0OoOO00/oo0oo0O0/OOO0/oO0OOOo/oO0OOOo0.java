// Stand-in: the tree's obfuscated name for androidx.sqlite's FrameworkSQLiteOpenHelper; it hands on to the served framework helper.
package o0OoOO00.oo0oo0O0.OOO0.oO0OOOo;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import o0OoOO00.oo0oo0O0.OOO0.oo0O0o0O;

public class oO0OOOo0 implements oo0O0o0O {
    private final SupportSQLiteOpenHelper helper;

    public oO0OOOo0(Context context, String name, final oo0O0o0O.OOO0 callback, boolean useNoBackupDirectory) {
        SupportSQLiteOpenHelper.Callback frameworkCallback = new SupportSQLiteOpenHelper.Callback(callback.version) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                callback.oo0O0o0O(new o0OoOO00.oo0oo0O0.OOO0.oO0OOOo0(db));
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                callback.o0ooo000(new o0OoOO00.oo0oo0O0.OOO0.oO0OOOo0(db), oldVersion, newVersion);
            }
        };
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(frameworkCallback).noBackupDirectory(useNoBackupDirectory).build());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}

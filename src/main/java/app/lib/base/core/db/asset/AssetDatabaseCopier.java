/*
 * Makes sure a database file from the app's assets exists in the app's database directory, then
 * builds a SupportSQLite open helper for it. The constructor resolves the path and builds the
 * helper with empty create and upgrade callbacks. It then calls copyFromAssets, printing and
 * swallowing any failure. The copy runs only when opening the existing file read-only fails, so a
 * file that opens is left as it is.
 */
package app.lib.base.core.db.asset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * 从Asset中拷贝数据库到私有目录(/data/data/packgetName/databases/)下
 */
public class AssetDatabaseCopier {
    /**
     * Static, so all instances share it and it holds the path of the most recently constructed
     * copier.
     */
    public static String databasePath;

    public Context context;

    public String assetName;

    public SupportSQLiteOpenHelper helper;

    public int version;

    public AssetDatabaseCopier(Context context, String assetName, int version) {
        this.context = context.getApplicationContext();
        this.assetName = assetName;
        this.version = version;
        databasePath = this.context.getDatabasePath(assetName).getAbsolutePath();

        // Both callbacks are empty, so the helper neither creates tables nor migrates them; the
        // copied asset must already contain them.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(this.version) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(assetName).callback(callback).noBackupDirectory(false).build();
        helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        try {
            copyFromAssets();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copyFromAssets() throws IOException {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // Opening read-only serves as the existence test: a missing or unreadable file throws
            // here and leaves sqLiteDatabase null.
            sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        boolean is = sqLiteDatabase != null;
        if (!is) {
            InputStream fis = context.getAssets().open(assetName);
            String outFileName = databasePath;
            File f = new File(databasePath);
            File f1 = f.getParentFile();
            // Creates the databases directory, which may not exist before the app opens its first
            // database.
            if (!f1.exists()) {
                f1.mkdirs();
            }
            OutputStream output = new FileOutputStream(outFileName);
            byte[] buffer = new byte[4096];
            int length;
            // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the stream.
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            fis.close();
        }
    }
}

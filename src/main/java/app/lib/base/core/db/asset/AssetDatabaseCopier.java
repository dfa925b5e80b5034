package app.lib.base.core.db.asset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import o0OoOO00.oo0oo0O0.OOO0.oO0OOOo0;
import o0OoOO00.oo0oo0O0.OOO0.oo0O0o0O;

/**
 * 从Asset中拷贝数据库到私有目录(/data/data/packgetName/databases/)下
 */
public class AssetDatabaseCopier {
    public static String databasePath;

    public Context context;

    public String assetName;

    public oo0O0o0O helper;

    public int version;

    public AssetDatabaseCopier(Context context, String assetName, int version) {
        this.context = context.getApplicationContext();
        this.assetName = assetName;
        this.version = version;
        databasePath = this.context.getDatabasePath(assetName).getAbsolutePath();

        oo0O0o0O.OOO0 callback = new oo0O0o0O.OOO0(this.version) {
            @Override
            public void oo0O0o0O(oO0OOOo0 db) {

            }

            @Override
            public void o0ooo000(oO0OOOo0 db, int oldVersion, int newVersion) {

            }
        };
        oo0O0o0O.oO0OOOo0 builder = new oo0O0o0O.oO0OOOo0(context, assetName, callback, false);
        helper = new o0OoOO00.oo0oo0O0.OOO0.oO0OOOo.oO0OOOo0(builder.OOO0, builder.oO0OOOo0, builder.oo0O0o0O, builder.oo000);
        try {
            copyFromAssets();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void copyFromAssets() throws IOException {
        SQLiteDatabase sqLiteDatabase = null;
        try {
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
            if (!f1.exists()) {
                f1.mkdirs();
            }
            OutputStream output = new FileOutputStream(outFileName);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            fis.close();
        }
    }
}

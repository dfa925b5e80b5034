// Stand-in: the tree's obfuscated name for androidx.sqlite's SupportSQLiteOpenHelper, with its Callback (OOO0) and Configuration (oO0OOOo0).
package o0OoOO00.oo0oo0O0.OOO0;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface oo0O0o0O extends SupportSQLiteOpenHelper {

    /** Callback: oo0O0o0O is onCreate, o0ooo000 is onUpgrade. */
    abstract class OOO0 {
        public final int version;

        public OOO0(int version) {
            this.version = version;
        }

        public abstract void oo0O0o0O(o0OoOO00.oo0oo0O0.OOO0.oO0OOOo0 db);

        public abstract void o0ooo000(o0OoOO00.oo0oo0O0.OOO0.oO0OOOo0 db, int oldVersion, int newVersion);
    }

    /** Configuration: context, database name, callback and whether it lives in the no-backup folder. */
    class oO0OOOo0 {
        public final Context OOO0;
        public final String oO0OOOo0;
        public final OOO0 oo0O0o0O;
        public final boolean oo000;

        public oO0OOOo0(Context context, String name, OOO0 callback, boolean useNoBackupDirectory) {
            this.OOO0 = context;
            this.oO0OOOo0 = name;
            this.oo0O0o0O = callback;
            this.oo000 = useNoBackupDirectory;
        }
    }
}

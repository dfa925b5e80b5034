// Stand-in: the tree's obfuscated name for androidx.sqlite's SupportSQLiteDatabase; it wraps the open database.
package o0OoOO00.oo0oo0O0.OOO0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class oO0OOOo0 {
    public final SupportSQLiteDatabase database;

    public oO0OOOo0(SupportSQLiteDatabase database) {
        this.database = database;
    }
}

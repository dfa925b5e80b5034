// Stand-in: the tree's obfuscated name for androidx's DocumentsContractApi19 queries: one column of one document, or the default.
package o0OoOO00.oOO0OO.OOO0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class oO0OOOo0 {
    private oO0OOOo0() {
    }

    /** queryForString */
    public static String oo0O0o0O(Context context, Uri uri, String column, String defaultValue) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /** queryForLong */
    public static long oO0OOOo0(Context context, Uri uri, String column, long defaultValue) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }
}

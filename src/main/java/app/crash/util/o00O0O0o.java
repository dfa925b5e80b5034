// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crash.util;

public final class o00O0O0o {
    private o00O0O0o() {
    }

    public static String oOoo0oO0(byte[] encoded, int key) {
        return "";
    }

    /** The index of a cursor's named column; throws when the column is missing. */
    public static int Oooo0O0(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Room's database builder for the given database class and file name. */
    public static <T extends androidx.room.RoomDatabase> androidx.room.RoomDatabase.Builder<T> oo00oooO(
            android.content.Context context, Class<T> klass, String name) {
        return androidx.room.Room.databaseBuilder(context, klass, name);
    }
}

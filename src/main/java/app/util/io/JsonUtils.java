package app.util.io;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

/** File helpers of the content SDK: its cache folders, the crash folder, recursive delete, quiet close. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The named folder under the app's cache folder, made when missing. */
    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder the SDK keeps its crash records in. */
    public static String getCrashDirPath(Context context) {
        return context == null ? null : getCacheDirectory(context, "crash").getAbsolutePath();
    }

    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

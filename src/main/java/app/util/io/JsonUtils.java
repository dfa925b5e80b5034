package app.util.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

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

    /** The app's cache folder, where the SDK keeps its cache files. */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /** The whole stream as UTF-8 text. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The text as a JSON array, or null when it is empty or not one. */
    public static JSONArray parseJsonArray(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (Exception e) {
            return null;
        }
    }
}
